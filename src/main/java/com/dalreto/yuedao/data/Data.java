/*
 * Static entry point of the data layer that holds no state of its own; initClient forwards to the
 * NetWorkManager singleton.
 */
package com.dalreto.yuedao.data;

import android.app.Application;

import com.dalreto.yuedao.data.net.NetWorkManager;

/**
 * 数据层的入口，MApplication.onCreate 里调用一次。
 */
public class Data {

    private Data() {
    }

    /**
     * 用应用上下文建好网络客户端，之后 NetWorkClient 的请求才能发出。
     */
    public static void initClient(Application application) {
        NetWorkManager.getInstance().init(application);
    }
}
