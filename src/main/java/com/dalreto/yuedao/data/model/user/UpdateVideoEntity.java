/*
 * Models a single-object response for one video entry: code, msg, and a DataBean with cover, URL,
 * type and status fields.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;

public class UpdateVideoEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"id":0,"talentId":0,"userId":0,"videoCover":"string","infoUrl":"string","infoType":0,"auditStatus":0,"stopStatus":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * id : 0
         * talentId : 0
         * userId : 0
         * videoCover : string
         * infoUrl : string
         * infoType : 0
         * auditStatus : 0
         * stopStatus : 0
         */

        public Integer id;
        /**
         * The ids are boxed Integers here, while TalentVideoEntity declares talentId and userId as
         * Strings for a similarly shaped entry.
         */
        public Integer talentId;
        public Integer userId;
        public String videoCover;
        public String infoUrl;
        public Integer infoType;
        public Integer auditStatus;
        public Integer stopStatus;


    }
}
