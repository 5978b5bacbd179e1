/*
 * Holds a status code, a message and one payload with a base64 string and a vsCode string.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;

public class LocationVerifyCodeEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String base64;
        public String vsCode;
    }
}
