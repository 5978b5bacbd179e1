/*
 * Models a response with code, msg and a data object; its single boxed status code stays null if
 * unassigned.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;

public class CheckEnterStateEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"status":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * status : 0
         */

        public Integer status;
    }
}
