/*
 * Models a paged list response of posts: a total count, code and msg status fields, and rows that
 * each carry text, media strings, counters and status codes. Public fields share their names with
 * the keys in the sample JSON below. Boxed types stay null when a key is never assigned.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;
import java.util.List;

public class OwenFriendCircleEntity implements Serializable {

    /**
     * total : 0
     * rows : [{"id":"string","userId":0,"talentId":0,"content":"string","pictures":"string","video":"string","starNum":0,"reportNum":0,"auditStatus":0,"stopStatus":0,"orderBy":0,"createTime":"string"}]
     * code : 0
     * msg : string
     */

    public Integer total;
    public Integer code;
    public String msg;
    /**
     * Stays null unless assigned, so check it before iterating.
     */
    public List<RowsBean> rows;

    public static class RowsBean {
        /**
         * id : string
         * userId : 0
         * talentId : 0
         * content : string
         * pictures : string
         * video : string
         * starNum : 0
         * reportNum : 0
         * auditStatus : 0
         * stopStatus : 0
         * orderBy : 0
         * createTime : string
         */

        public String id;
        public Integer userId;
        public Integer talentId;
        public String content;
        public String pictures;
        public String video;
        /**
         * Boxed counters: unboxing a missing value to int throws NullPointerException.
         */
        public Integer starNum;
        public Integer reportNum;
        public Integer auditStatus;
        public Integer stopStatus;
        public Integer orderBy;
        public String createTime;


    }
}
