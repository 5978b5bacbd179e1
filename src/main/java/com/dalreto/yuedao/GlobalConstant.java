/*
 * Holds the key strings used to look up shared settings: notice, agreement texts, customer-service
 * phone numbers and enabled payment types. The fields are not final, so each read sees whatever
 * value they currently hold.
 */
package com.dalreto.yuedao;

public class GlobalConstant {
    //通知
    public static String CUSTOMER_NOTICE = "customerNotice";
    //派单协议
    public static String ORDER_AGREEMENT = "orderAgreement";
    //订单协议
    public static String CUSTOMER_AGREEMENT = "customerAgreement";
    //隐私协议
    public static String PRIVACY_AGREEMENT = "privacyAgreement";
    //会员协议
    public static String VIP_AGREEMENT = "vipAgreement";
    //达人加入协议
    public static String MECHANIC_JOIN_AGREEMENT = "talentJoinAgreement";
    //平台客服电话
    public static String PLATFORM_PHONE = "platformPhone";
    //会员客服电话
    public static String CLIENT_PHONE = "clientPhone";
    //开启支付类型
    public static String OPEN_PAY_TYPE = "openPayType";
}
