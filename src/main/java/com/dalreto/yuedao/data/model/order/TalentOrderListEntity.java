/*
 * Holds a paged list of talent-side orders with code, msg, total and rows; each row adds
 * customerAddress and customerPhone to the order, service item and talent fields.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;
import java.util.List;

public class TalentOrderListEntity implements Serializable {

    public Integer code;
    public String msg;
    public Integer total;
    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {
        public String id;
        public String tradeNo;
        public String serviceItemId;
        public String serviceItemName;
        public String serviceItemPicture;
        public Integer price;
        public String talentId;
        public String talentAvatar;
        public String talentNickName;
        public Integer amount;
        /**
         * This field is boxed with no initializer, so it starts null, unlike the serviceStatus in
         * OrderListEntity rows, which starts at 0.
         */
        public Integer serviceStatus;
        public Boolean vipMake;
        public Boolean refuseOrder;
        public String refuseOrderMessage;
        public String talentPhone;
        public String customerAddress;
        public String customerPhone;
        public String classifyId;
    }
}
