/*
 * Holds one order in full under code and msg. It covers customer and talent names, phones,
 * addresses and coordinates, the service item, money fields, pay and service status, and
 * timestamps kept as strings.
 */
package com.dalreto.yuedao.data.model.order;

import java.io.Serializable;

public class TalentOrderDetailEntity implements Serializable {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String createTime;
        public String tradeNo;
        public String customerId;
        public String customerName;
        public String customerPhone;
        public String customerAddress;
        /**
         * Coordinates are boxed Doubles, so a missing one is null, and unboxing it into a double
         * would throw NullPointerException.
         */
        public Double customerLongitude;
        public Double customerLatitude;
        public String serviceItemId;
        public String serviceItemName;
        public String serviceItemPicture;
        public Integer serviceStatus;
        public String orderTime;
        public String notes;
        public Integer amount;
        public Integer price;
        public Boolean vipMake;
        public String talentId;
        public String talentAvatar;
        public String talentNickName;
        public String talentPhone;
        public String talentAddress;
        public String talentCity;
        public Double talentLongitude;
        public Double talentLatitude;
        /**
         * Distance is kept as a String, unlike the Double coordinates, so no arithmetic applies to
         * it here.
         */
        public String distance;
        public String payTime;
        public String completeTime;
        public Integer payStatus;
        public Integer payType;
        public String refuseOrderMessage;
        public String refundFailMessage;
        public String serviceTime;
        public String classifyId;
    }
}
