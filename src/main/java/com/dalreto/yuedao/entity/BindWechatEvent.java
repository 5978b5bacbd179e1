/*
 * Holds one public code string; no behaviour or validation.
 */
package com.dalreto.yuedao.entity;

/**
 * 微信登录回调
 */

public class BindWechatEvent {
    public String code;//微信返回的微信授权码
}
