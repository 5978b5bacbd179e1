/*
 * Receives WeChat pay callbacks. onCreate passes the launch intent to the shared API in
 * MApplication. onResp logs the error code, posts the raw BaseResp on the default EventBus, and
 * then closes the activity. For pay responses it also shows a toast, treating error code 0 as
 * success and any other code as failure.
 */
package com.dalreto.yuedao.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.dalreto.yuedao.MApplication;
import com.dalreto.yuedao.common.utils.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "--------";
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            MApplication.wxApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "微信支付回调>>resp>>" + resp.errCode);
		// Posted before the type check, so subscribers receive every response and not only pay
		// results.
		EventBus.getDefault().post(resp);
		finish();
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){						
			
			if(resp.errCode == 0){
			
				LogUtils.e( TAG, "支付成功");
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			}else{				
				
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				LogUtils.e( TAG, "支付失败, 请重试");
			}
			finish();
		}
	}
}
