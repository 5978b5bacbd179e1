/*
 * Callback with no result for an operation that only succeeds or fails; the failure arrives as a
 * raw Throwable rather than a SystemException.
 */
package com.dalreto.yuedao.common.listener;

/**
 * 不带返回值的回调，例如 UserLogin.saveInfo 保存完成后通知调用方。
 */
public interface Callback3 {

    void onSuccess();

    void onError(Throwable e);

    /**
     * 两个方法都不做任何事，调用方只覆写需要的那个。
     */
    class EmptyCallback implements Callback3 {

        @Override
        public void onSuccess() {
            // 默认忽略成功
        }

        @Override
        public void onError(Throwable e) {
            // 默认忽略错误
        }
    }
}
