/*
 * Builds one OkHttp client and one Retrofit instance at startup and exposes the ApiService created
 * from them. getInstance creates the singleton on first use. init must run before anything calls
 * getApiService, and running it again replaces the service. Each request passes through
 * TokenInterceptor first, then ErrorInterceptor.
 */
package com.dalreto.yuedao.data.net;

import android.content.Context;
import android.text.TextUtils;

import com.dalreto.yuedao.R;
import com.dalreto.yuedao.data.model.UserLogin;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 持有唯一的 Retrofit ApiService。Data.initClient 在应用启动时调用 init 建好它，之后
 * NetWorkClient 通过 getInstance().getApiService() 发请求。
 */
public class NetWorkManager {

    /**
     * 登录后每个请求都带上这个请求头，值为 UserLogin 里保存的 token。
     */
    private static final String HEADER_TOKEN = "Authorization";

    private static NetWorkManager mInstance;

    private ApiService mApiService;

    private NetWorkManager() {
    }

    /**
     * synchronized so two threads making the first call at the same time cannot create two
     * managers.
     */
    public static synchronized NetWorkManager getInstance() {
        if (mInstance == null) {
            mInstance = new NetWorkManager();
        }
        return mInstance;
    }

    /**
     * 根地址取自字符串资源 base_url。OkHttp 先加登录 token，再经 ErrorInterceptor 记录失败的响应；
     * 响应体用 Gson 解析，接口返回 RxJava2 的 Observable。
     */
    public void init(Context context) {
        // Interceptors run in the order they are added, so ErrorInterceptor sees the request with
        // the token header already set.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ErrorInterceptor(context))
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiService = retrofit.create(ApiService.class);
    }

    /**
     * init 之前为 null。
     */
    public ApiService getApiService() {
        return mApiService;
    }

    /**
     * 每次请求时读取当前的 token（登录、退出后立即生效）；未登录时不加请求头。
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = UserLogin.get().getToken();
            if (TextUtils.isEmpty(token)) {
                return chain.proceed(request);
            }
            // header replaces any Authorization value already on the request; the token is sent as
            // is, with no prefix.
            return chain.proceed(request.newBuilder().header(HEADER_TOKEN, token).build());
        }
    }
}
