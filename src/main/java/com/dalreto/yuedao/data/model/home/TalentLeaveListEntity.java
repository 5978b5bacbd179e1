/*
 * Holds a paged list, with total and rows at the top level beside code and msg and no data
 * wrapper; each row pairs customer and talent details with a leaveNotion and its leaveReply.
 */
package com.dalreto.yuedao.data.model.home;

import java.io.Serializable;
import java.util.List;

public class TalentLeaveListEntity implements Serializable {

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;

    public static class RowsBean {
        public String id;
        public String customerAvatar;
        public String customerNickName;
        public String customerId;
        public String customerUserId;
        public String talentAvatar;
        public String talentNickName;
        public String talentId;
        public String leaveNotion;
        public String leaveReply;
        public String createTime;
        public Object updateTime;
    }
}
