/*
 * Sets up app-wide services once per process and exposes the Application instance, its application
 * Context and a Handler through static getters. onCreate first registers with the WeChat SDK. It
 * then stores the static references, configures location, the Common and Data layers, restores the
 * saved login and starts Baidu statistics. The static getters return null until onCreate has run,
 * so callers must not use them earlier. A receiver registered in regToWx registers the WeChat app
 * id again whenever WeChat sends its refresh broadcast.
 */
package com.dalreto.yuedao;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.amap.api.location.AMapLocationClient;
import com.baidu.mobstat.StatService;
import com.dalreto.yuedao.common.Common;
import com.dalreto.yuedao.data.Data;
import com.dalreto.yuedao.data.model.UserLogin;
import com.dalreto.yuedao.utils.MyRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MApplication extends Application {
    // ------------> Application 上下文
    private static Context context;
    // ------------> Application 句柄
    private static Handler handler;
    // ------------> Application 实例
    private static MApplication instance;
    /**
     * Created in regToWx and null until onCreate has run; the refresh receiver reuses this same
     * instance.
     */
    public static IWXAPI wxApi;
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    static {
        //设置全局默认配置
        MyRefreshLayout.init();
    }


    // ----------------> 获取Application 上下文
    public static Context getApp() {
        return context;
    }

    // ----------------> 获取Application 实例
    public static MApplication getInstance() {
        return instance;
    }

    // ----------------> 获取Application 句柄
    public static Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        regToWx();
        instance = this;
        context = getApplicationContext();
        // onCreate runs on the main thread, so this Handler posts to the main looper.
        handler = new Handler();
        AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY");
        Common.init(this, getPackageName(), true);
        Data.initClient(this);
        UserLogin.get().readLoginInfo();//加载登录信息
        StatService.setAuthorizedState(this, false);
        StatService.start(this);


    }


    private void regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(APP_ID);

        // 微信刷新广播时重新注册
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

}
