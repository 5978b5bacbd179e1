/*
 * Holds code, msg and a payload with the created order's amount and tradeNo.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;

public class CreateOrderEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public Integer amount;
        public String tradeNo;
    }
}
