/*
 * Models a single-object response for one media entry: code, msg, and a DataBean with URL, cover,
 * type and status fields.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;

public class UpdatePictureEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"id":0,"userId":0,"talentId":0,"infoUrl":"string","videoCover":"string","infoType":0,"auditStatus":0,"stopStatus":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * id : 0
         * userId : 0
         * talentId : 0
         * infoUrl : string
         * videoCover : string
         * infoType : 0
         * auditStatus : 0
         * stopStatus : 0
         */

        public Integer id;
        public Integer userId;
        public Integer talentId;
        public String infoUrl;
        public String videoCover;
        public Integer infoType;
        public Integer auditStatus;
        public Integer stopStatus;
    }
}
