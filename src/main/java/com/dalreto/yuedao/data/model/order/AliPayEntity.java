/*
 * Holds code, msg and a payload whose only field is an orderInfo string.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;

public class AliPayEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String orderInfo;
    }
}
