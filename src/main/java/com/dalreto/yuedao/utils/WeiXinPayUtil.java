/*
 * Fills a WeChat PayReq field by field from its arguments and sends it through MApplication.wxApi.
 */
package com.dalreto.yuedao.utils;

import com.dalreto.yuedao.MApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付
 * <p>
 * Opens WeChat pay with the parameters the backend returned for an order. The outcome comes back
 * to WXPayEntryActivity, not to the caller.
 */
public class WeiXinPayUtil {

    /**
     * The arguments are the backend's orderInfo fields, passed unchanged; timeStamp is the
     * backend's timestamp as a string.
     */
    public static void startPay(String appId, String partnerId, String prepayId, String packageValue,
                                String nonceStr, String timeStamp, String sign) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // Nothing is returned or checked here, so the caller learns the outcome only through the
        // pay callback screen.
        MApplication.wxApi.sendReq(req);
    }
}
