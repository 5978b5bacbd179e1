/*
 * Wraps a code and message around one record with client phone, platform phone and pay-type
 * strings.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class SystemPhoneEntity implements Serializable {

    public Integer code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String clientPhone;
        public String platformPhone;
        public String openPayType;
    }
}
