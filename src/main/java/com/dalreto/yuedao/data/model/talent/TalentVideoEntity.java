package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;

/**
 * Single video under data. talentId and userId are Strings here, while UpdateVideoEntity maps the
 * same keys as Integer, so the two beans are not interchangeable.
 */
public class TalentVideoEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"id":"string","talentId":"string","userId":"string","videoCover":"string","infoUrl":"string","infoType":0,"auditStatus":0,"stopStatus":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * id : string
         * talentId : string
         * userId : string
         * videoCover : string
         * infoUrl : string
         * infoType : 0
         * auditStatus : 0
         * stopStatus : 0
         */

        public String id;
        public String talentId;
        public String userId;
        public String videoCover;
        public String infoUrl;
        public Integer infoType;
        public Integer auditStatus;
        public Integer stopStatus;

    }
}
