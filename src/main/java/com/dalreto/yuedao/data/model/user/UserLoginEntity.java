/*
 * Models the login response: a token string, a code, and a DataBean describing the account. The
 * DataBean holds profile fields, status codes, money totals, work hours, counters and the list of
 * service items the account offers. Unlike the other responses, it declares no msg field. The
 * outer type, DataBean and MyServiceEntity all implement Serializable, so the whole profile can
 * pass through Java serialization.
 */
package com.dalreto.yuedao.data.model.user;

import java.io.Serializable;
import java.util.List;

public class UserLoginEntity implements Serializable {

    /**
     * token : string
     * code : 0
     * data : {"id":"string","userId":"string","nickName":"string","phone":"string","realName":"string","avatar":"string","avatarAuditStatus":0,"stopStatus":0,"serviceStatus":0,"gender":0,"birthday":"string","vip":0,"vipEnd":"string","amount":0,"withdrawalAmount":0,"totalIncome":0,"qualification":"string","qualificationAuditStatus":0,"maxOrderDistance":0,"talent":true,"workTimeStart":"string","workTimeEnd":"string","online":true,"orderNum":0,"refundNum":0,"pay":true,"payAmount":0,"serviceItemList":[{"id":"string","name":"string","price":0,"serviceStatus":0,"bossCommit":0}]}
     */

    public String token;
    public Integer code;
    /**
     * Stays null unless assigned, so check it before reading profile fields.
     */
    public DataBean data;


    public static class DataBean implements Serializable {
        /**
         * id : string
         * userId : string
         * nickName : string
         * phone : string
         * realName : string
         * avatar : string
         * avatarAuditStatus : 0
         * stopStatus : 0
         * serviceStatus : 0
         * gender : 0
         * birthday : string
         * vip : 0
         * vipEnd : string
         * amount : 0
         * withdrawalAmount : 0
         * totalIncome : 0
         * qualification : string
         * qualificationAuditStatus : 0
         * maxOrderDistance : 0
         * talent : true
         * workTimeStart : string
         * workTimeEnd : string
         * online : true
         * orderNum : 0
         * refundNum : 0
         * pay : true
         * payAmount : 0
         * serviceItemList : [{"id":"string","name":"string","price":0,"serviceStatus":0,"bossCommit":0}]
         */

        public String id;
        public String userId;
        public String nickName;
        public String phone;
        public String realName;
        public String avatar;
        public Integer avatarAuditStatus;
        public Integer stopStatus;
        public Integer serviceStatus;
        public Integer gender;
        public String birthday;
        public Integer vip;
        public String vipEnd;
        /**
         * Money fields are boxed Integers; unboxing a missing one to int throws
         * NullPointerException.
         */
        public Integer amount;
        public Integer withdrawalAmount;
        public Integer totalIncome;
        public String qualification;
        public Integer qualificationAuditStatus;
        public Integer maxOrderDistance;
        /**
         * Boxed Boolean; test it with Boolean.TRUE.equals to avoid a NullPointerException when it
         * is unassigned.
         */
        public Boolean talent;
        /**
         * Work hours are kept as raw strings, so comparing times means parsing them first.
         */
        public String workTimeStart;
        public String workTimeEnd;
        public Boolean online;
        public Integer orderNum;
        public Integer refundNum;
        public Boolean pay;
        public Integer payAmount;
        /**
         * Items reuse MyServiceEntity, whose fields match the keys of the sample service item
         * objects.
         */
        public List<MyServiceEntity> serviceItemList;

    }
}
