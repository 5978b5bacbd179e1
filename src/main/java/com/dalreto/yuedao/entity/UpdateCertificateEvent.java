package com.dalreto.yuedao.entity;

/**
 * <p>更新资质类型</p>
 */


public class UpdateCertificateEvent {
}
