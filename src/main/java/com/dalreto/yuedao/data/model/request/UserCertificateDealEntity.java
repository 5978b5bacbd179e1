/*
 * Holds code, msg and a payload of personal and card details plus a qualificationApplySettingId.
 */
package com.dalreto.yuedao.data.model.request;

import java.io.Serializable;

public class UserCertificateDealEntity implements Serializable {

    /**
     * This field is a primitive int, so it reads 0 when unset, unlike the boxed code in the other
     * responses.
     */
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean{
        public String name; //姓名
        public String userPhone; //用户手机号
        public String curAddress; //当前地址
        public String card; //身份证号
        public Integer gender; //性别，0为女，1为男
        public String avatar; //微信用户头像
        public String cardFrontImage; //身份证正面图片
        public String cardBackImage; //身份证反面图片
        public String qualificationApplySettingId; //资质申请设置id
    }
}
