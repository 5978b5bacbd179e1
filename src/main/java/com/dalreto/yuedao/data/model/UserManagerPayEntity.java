/*
 * Holds a code, message and a record of amount and trade number; UserManagerDataBean is a
 * non-static inner class, so each instance is tied to an enclosing UserManagerPayEntity.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class UserManagerPayEntity implements Serializable {

    public Integer code;
    public String msg;
    public UserManagerDataBean data;

    public class UserManagerDataBean implements Serializable {

        public Integer amount;
        public String tradeNo;
    }
}
