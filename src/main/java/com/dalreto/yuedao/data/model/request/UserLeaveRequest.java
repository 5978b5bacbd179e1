/*
 * Holds a message for one talentId in the leaveNotion field.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class UserLeaveRequest implements Serializable {
    public String talentId;
    public String leaveNotion;
}
