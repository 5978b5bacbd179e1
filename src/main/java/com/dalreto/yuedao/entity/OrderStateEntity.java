package com.dalreto.yuedao.entity;

/**
 * 创建订单操作成功
 */


public class OrderStateEntity {
}
