/*
 * Models a response with code, msg and a data object that holds a trade number string and a boxed
 * amount, which stays null when unassigned.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;

public class QualificationResultEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"tradeNo":"string","amount":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * tradeNo : string
         * amount : 0
         */

        public String tradeNo;
        public Integer amount;
    }
}
