/*
 * Receives share and login-authorization callbacks from the WeChat SDK, shows a short toast for
 * the outcome, and then closes. onCreate hands the launch intent to the shared API object in
 * MApplication, which calls back onResp. A successful authorization posts a BindWechatEvent
 * carrying the returned code on the default EventBus, so a subscriber can finish binding the
 * account.
 */
package com.dalreto.yuedao.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.entity.BindWechatEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Holds the code from the latest auth response. It is set before the error code is checked, so
     * it is assigned whatever the outcome.
     */
    public String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // handleIntent dispatches to onReq or onResp on this handler. If it throws, the
            // activity finishes without showing a toast.
            MApplication.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * @param resp 微信请求的Response
     */
    @Override
    public void onResp(BaseResp resp) {
        // Stays empty for any response type other than share or auth, so the toast then has no
        // text.
        String result = "";
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "取消";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        result = "分享成功";
                        break;
                    default:
                        result = "返回";
                        break;
                }
                break;
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (resp != null) {
                    // The cast assumes that every COMMAND_SENDAUTH response is a SendAuth.Resp.
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    code = sendResp.code;
                }
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = "被拒绝";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = "取消";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        result = "授权成功";
                        BindWechatEvent bindWechatEvent=new BindWechatEvent();
                        bindWechatEvent.code=code;
                        // Posted only on ERR_OK, so a denied or cancelled login produces no event.
                        EventBus.getDefault().post(bindWechatEvent);
                        break;
                    default:
                        result = "返回";
                        break;
                }
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        // Closes the activity after every response, whatever its type or result.
        finish();
    }
}
