/*
 * Holds a code and message plus a record with an integer amount and a trade number.
 */
package com.dalreto.yuedao.data.model;

import java.io.Serializable;

public class TalentEnterModel implements Serializable {

    public int code;
    public String msg;
    public DataBean data;
    public static class DataBean {

        public int amount;
        public String tradeNo;
    }
}
