/*
 * Models a response with code, msg and one purchase record: a trade number, user and customer ids,
 * a month count, a type string, an amount, a pay time, a status and a pay type.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;

public class VipInfoEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * data : {"id":0,"tradeNo":"string","userId":0,"customerId":0,"vipMonth":0,"vipType":"string","amount":0,"payTime":"string","payStatus":0,"createTime":"string","payType":0}
     */

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * id : 0
         * tradeNo : string
         * userId : 0
         * customerId : 0
         * vipMonth : 0
         * vipType : string
         * amount : 0
         * payTime : string
         * payStatus : 0
         * createTime : string
         * payType : 0
         */

        public Integer id;
        public String tradeNo;
        public Integer userId;
        public Integer customerId;
        /**
         * Boxed, so it is null when unassigned; check it before doing arithmetic.
         */
        public Integer vipMonth;
        public String vipType;
        public Integer amount;
        /**
         * Times arrive as raw strings, not date objects, so ordering or arithmetic on them needs
         * parsing first.
         */
        public String payTime;
        public Integer payStatus;
        public String createTime;
        public Integer payType;
    }
}
