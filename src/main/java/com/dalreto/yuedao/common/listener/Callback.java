/*
 * Result callback in three parts (success, error and finish), with a nested no-op implementation
 * to extend; Utils.addSubscribe is the code that drives it.
 */
package com.dalreto.yuedao.common.listener;

import com.dalreto.yuedao.common.exception.SystemException;

/**
 * 网络请求回调。成功时 onSuccess 收到解析后的结果，失败时 onError 收到包装后的异常；
 * 两种情况结束后都会调用 onFinish（请求随页面生命周期结束时也会调用）。
 */
public interface Callback<T> {

    void onSuccess(T t);

    void onError(SystemException e);

    void onFinish();

    /**
     * 三个方法都不做任何事，调用方只覆写自己关心的那几个。
     */
    class EmptyCallback<T> implements Callback<T> {

        @Override
        public void onSuccess(T t) {
            // 默认忽略结果
        }

        @Override
        public void onError(SystemException e) {
            // 默认忽略错误
        }

        @Override
        public void onFinish() {
            // 默认结束时不做处理
        }
    }
}
