/*
 * Holds a nullable Integer code, a message and one string payload.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class InviteInfoModel implements Serializable {

    public Integer code;
    public String msg;
    public String data;
}
