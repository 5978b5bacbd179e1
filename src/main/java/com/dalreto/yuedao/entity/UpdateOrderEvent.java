package com.dalreto.yuedao.entity;

/**
 * 服务完成后
 */


public class UpdateOrderEvent {
}
