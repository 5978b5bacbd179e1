/*
 * Passes each request unchanged down the OkHttp chain, logs the status message of any response
 * outside the 2xx range, and returns that same response.
 */
package com.dalreto.yuedao.data.net;

import android.content.Context;

import com.dalreto.yuedao.common.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ErrorInterceptor implements Interceptor {

    private Context mContext;

    public ErrorInterceptor(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // Length is -1 when unknown, so those bodies are not peeked.
            if (response.body().contentLength() > 0) {
                try {
                    // Peeking copies the body, so the returned response stays readable.
                    response.peekBody(Long.MAX_VALUE).string();
                } catch (IOException e) {
                }
            }
            LogUtils.e("error", response.message());
        }
        return response;
    }
}
