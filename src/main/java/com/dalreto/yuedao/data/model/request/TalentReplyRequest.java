/*
 * Holds a reply: the message id and the leaveReply text.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class TalentReplyRequest implements Serializable {

    public String id; //	留言id,主键
    public String leaveReply; //	留言回复信息
}
