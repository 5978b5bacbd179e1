/*
 * Models a two-level response: code, msg, and a list of classifications, each with an id, a name
 * and its own list of priced qualification settings.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;
import java.util.List;

public class QualificationSettingEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : [{"classifyId":"string","classifyName":"string","qualificationSettings":[{"id":"string","amountName":"string","amount":0}]}]
     */

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * classifyId : string
         * classifyName : string
         * qualificationSettings : [{"id":"string","amountName":"string","amount":0}]
         */

        public String classifyId;
        public String classifyName;
        /**
         * Nested per classification, so a setting is reached as
         * data.get(i).qualificationSettings.get(j).
         */
        public List<QualificationSettingsBean> qualificationSettings;


        public static class QualificationSettingsBean {
            /**
             * id : string
             * amountName : string
             * amount : 0
             */

            public String id;
            public String amountName;
            public Integer amount;
            /**
             * Not a response key; it is initialized to false, so selection checks need no null
             * test.
             */
            public Boolean selected = false;
        }
    }
}
