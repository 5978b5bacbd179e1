package com.dalreto.yuedao.entity;

/**
 * 更新vip
 */


public class UpdateVipEvent {
}
