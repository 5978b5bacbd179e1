/*
 * Models a response that lists tags: code, msg, and items each with an id, a classify id, a name,
 * an order value and a status code.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;
import java.util.List;

public class TalentTagEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : [{"id":"string","classifyId":"string","tagName":"string","orderBy":0,"status":0}]
     */

    public Integer code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : string
         * classifyId : string
         * tagName : string
         * orderBy : 0
         * status : 0
         */

        public String id;
        public String classifyId;
        public String tagName;
        public Integer orderBy;
        public Integer status;
        /**
         * Not among the response keys and primitive, so it starts false and holds selection state
         * set in code.
         */
        public boolean selected;
    }
}
