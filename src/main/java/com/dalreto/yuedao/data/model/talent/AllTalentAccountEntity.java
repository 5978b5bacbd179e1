package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;
import java.util.List;

/**
 * Accounts of a talent. data is a list, and defaultAccount marks which entry is the default.
 */
public class AllTalentAccountEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : [{"id":"string","talentId":"string","userId":"string","realName":"string","accountType":0,"account":"string","defaultAccount":true}]
     */

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * id : string
         * talentId : string
         * userId : string
         * realName : string
         * accountType : 0
         * account : string
         * defaultAccount : true
         */

        public String id;
        public String talentId;
        public String userId;
        public String realName;
        public Integer accountType;
        public String account;
        /**
         * Boxed, so it is null when the key is missing, and unboxing it then throws.
         */
        public Boolean defaultAccount;

        /**
         * Not in the response. It starts false for each parsed entry and holds selection on the
         * client only.
         */
        public boolean selected;


    }
}
