/*
 * Models a paged list response of income and withdrawal records: code, msg, a total count, and
 * rows. Each row keeps its timestamps as strings, its amounts and type codes as boxed integers,
 * and its payee account details as strings. Field names match the sample keys.
 */
package com.dalreto.yuedao.data.model.talent;

import java.io.Serializable;
import java.util.List;

public class TalentIncomeRecordEntity implements Serializable {

    /**
     * code : 0
     * msg : string
     * total : 0
     * rows : [{"id":"string","createTime":"string","dealTime":"string","userId":0,"orderId":0,"dealType":0,"inSource":0,"amount":0,"withdrawStatus":0,"realName":"string","account":"string","accountType":0,"talentId":0,"failAuditMessage":"string"}]
     */

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;

    public static class RowsBean {
        /**
         * id : string
         * createTime : string
         * dealTime : string
         * userId : 0
         * orderId : 0
         * dealType : 0
         * inSource : 0
         * amount : 0
         * withdrawStatus : 0
         * realName : string
         * account : string
         * accountType : 0
         * talentId : 0
         * failAuditMessage : string
         */

        public String id;
        public String createTime;
        public String dealTime;
        public Integer userId;
        public Integer orderId;
        public Integer dealType;
        public Integer inSource;
        public Integer amount;
        /**
         * Unlike the other boxed fields, this one gets 0 from its initializer when the object is
         * constructed. A row whose key is never assigned therefore reads 0 instead of null, and
         * can be unboxed or compared without a null check.
         */
        public Integer withdrawStatus = 0;
        public String realName;
        public String account;
        public Integer accountType;
        public Integer talentId;
        public String failAuditMessage;

    }
}
