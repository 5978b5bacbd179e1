/*
 * Bridges an RxJava Observable to the app's Callback: one observer forwards values, errors and
 * completion.
 */
package com.dalreto.yuedao.common.utils;

import com.dalreto.yuedao.common.exception.SystemException;
import com.dalreto.yuedao.common.listener.Callback;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

/**
 * 网络请求的订阅入口。
 */
public class Utils {

    private Utils() {
    }

    /**
     * 订阅 observable 并把结果转给 callback：每个结果调用 onSuccess；出错时调用
     * onError(SystemException) 再调用 onFinish；正常结束（包括随生命周期结束）时调用 onFinish。
     * 线程由 observable 自己决定，这里不切换。
     */
    public static <T> void addSubscribe(Observable<T> observable, final Callback<T> callback) {
        // The disposable is not returned, so the caller cannot cancel; a stream stops early only
        // through an operator such as bindToLifecycle composed in beforehand.
        observable.subscribe(new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // Logged only in debug builds, then wrapped so that getMessage keeps the original
                // text.
                LogUtils.e("addSubscribe", e);
                callback.onError(new SystemException(e));
                callback.onFinish();
            }

            @Override
            public void onComplete() {
                callback.onFinish();
            }
        });
    }
}
