/*
 * Models a single-object response that wraps one post: code and msg status fields plus a DataBean
 * with the same fields as the paged post rows, holding text, media strings, counters and status
 * codes. Numeric fields are boxed, so any key left unassigned reads as null.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;

public class PushFriendCircleEntity implements Serializable {


    /**
     * code : 0
     * msg : string
     * data : {"id":"string","userId":0,"talentId":0,"content":"string","pictures":"string","video":"string","starNum":0,"reportNum":0,"auditStatus":0,"stopStatus":0,"orderBy":0,"createTime":"string"}
     */

    public Integer code;
    public String msg;
    /**
     * Stays null unless assigned, so check it before reading post fields.
     */
    public DataBean data;

    public static class DataBean {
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
        public Integer starNum;
        public Integer reportNum;
        public Integer auditStatus;
        public Integer stopStatus;
        public Integer orderBy;
        public String createTime;


    }
}
