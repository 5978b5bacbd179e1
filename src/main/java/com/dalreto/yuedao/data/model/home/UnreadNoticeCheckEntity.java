/*
 * Holds code, msg and a single Boolean data flag, which is null when unset.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;

public class UnreadNoticeCheckEntity implements Serializable {

    public Integer code;
    public String msg;
    public Boolean data;
}
