/*
 * Holds a paged list of orders with code, msg, total and rows at the top level; each row joins
 * order, service item and talent fields.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;
import java.util.List;

public class OrderListEntity implements Serializable {

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {
        public String id;
        public String tradeNo;
        public String serviceItemId;
        public Integer price;
        public String talentId;
        public String talentAvatar;
        public Boolean refuseOrder;
        public String refuseOrderMessage;
        public String talentNickName;
        public Integer amount;
        public Boolean vipMake;
        public String serviceItemName;
        public String serviceItemPicture;
        /**
         * This field starts at 0 rather than null, so reading it gives 0 when no value has been
         * assigned, unlike the other boxed fields.
         */
        public Integer serviceStatus = 0;
        public String talentPhone;
        public String classifyId;
    }
}
