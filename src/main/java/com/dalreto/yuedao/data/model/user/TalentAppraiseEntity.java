/*
 * Models a paged list response of reviews: a total count, code, msg, and rows. Each row links an
 * order, a talent and a customer, and carries a score, text, a picture string and status codes.
 * RowsBean also implements Serializable, so a single row can go through Java serialization
 * alongside the outer class.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;
import java.util.List;

public class TalentAppraiseEntity implements Serializable {

    /**
     * total : 0
     * rows : [{"id":"string","orderId":"string","orderNo":"string","talentId":"string","customerAvatar":"string","customerNickName":"string","talentNickName":"string","customerId":0,"serviceItemId":0,"score":0,"goodStatus":0,"content":"string","virtualData":true,"pictures":"string","auditStatus":0,"stopStatus":0}]
     * code : 0
     * msg : string
     */

    public Integer total;
    public Integer code;
    public String msg;
    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {
        /**
         * id : string
         * orderId : string
         * orderNo : string
         * talentId : string
         * customerAvatar : string
         * customerNickName : string
         * talentNickName : string
         * customerId : 0
         * serviceItemId : 0
         * score : 0
         * goodStatus : 0
         * content : string
         * virtualData : true
         * pictures : string
         * auditStatus : 0
         * stopStatus : 0
         */

        public String id;
        public String orderId;
        public String orderNo;
        public String talentId;
        public String customerAvatar;
        public String customerNickName;
        public String talentNickName;
        public Integer customerId;
        public Integer serviceItemId;
        public Integer score;
        public Integer goodStatus;
        public String content;
        /**
         * Boxed Boolean: an unassigned key leaves null, and unboxing it in a condition throws
         * NullPointerException.
         */
        public Boolean virtualData;
        public String pictures;
        public Integer auditStatus;

        /**
         * Not listed among the sample keys above but declared here, so it holds a value only if
         * assigned.
         */
        public String createTime;
        public Integer stopStatus;

    }

}
