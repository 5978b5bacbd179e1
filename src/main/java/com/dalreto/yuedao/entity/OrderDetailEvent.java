package com.dalreto.yuedao.entity;

/**
 * 阻塞订单成功
 */


public class OrderDetailEvent {
}
