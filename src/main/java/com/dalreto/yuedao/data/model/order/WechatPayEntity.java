/*
 * Gson-filled reply with a code, a message and nested order data; it is Serializable so it can
 * travel in an Intent or Bundle.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;

/**
 * Reply of app/pay/wxPay: the parameters WeiXinPayUtil.startPay passes to the WeChat SDK.
 */
public class WechatPayEntity implements Serializable {

    /**
     * Boxed, so it stays null when the reply has no code.
     */
    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public OrderInfoBean orderInfo;
    }

    /**
     * WeChat's app-pay fields; timestamp is in seconds and callers pass it on as a string.
     */
    public static class OrderInfoBean implements Serializable {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String packageValue;
        public String noncestr;
        public long timestamp;
        public String sign;
    }
}
