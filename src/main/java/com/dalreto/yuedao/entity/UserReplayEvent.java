package com.dalreto.yuedao.entity;

/**
 * 收到云信消息 抢单、完成订单
 */


public class UserReplayEvent {
}
