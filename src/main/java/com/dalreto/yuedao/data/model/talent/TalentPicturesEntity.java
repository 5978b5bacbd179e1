/*
 * Models a response that lists a talent's media entries: code, msg, and items each holding a URL,
 * a cover string, an info type code, and audit and stop status codes.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;
import java.util.List;

public class TalentPicturesEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : [{"id":"string","userId":0,"talentId":0,"infoUrl":"string","videoCover":"string","infoType":0,"auditStatus":0,"stopStatus":0}]
     */

    public Integer code;
    public String msg;
    /**
     * Stays null unless assigned, so check it before iterating.
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : string
         * userId : 0
         * talentId : 0
         * infoUrl : string
         * videoCover : string
         * infoType : 0
         * auditStatus : 0
         * stopStatus : 0
         */

        public String id;
        public Integer userId;
        public Integer talentId;
        public String infoUrl;
        public String videoCover;
        public Integer infoType;
        public Integer auditStatus;
        public Integer stopStatus;

    }
}
