/*
 * A checked exception built either from a message or around another throwable, whose message it
 * takes over.
 */
package com.dalreto.yuedao.common.exception;

/**
 * 应用内统一的异常：网络请求失败、系统信息读取失败等都包装成它交给调用方。
 * getMessage 返回原始异常的描述，getCause 保留原始异常。
 */
public class SystemException extends Exception {

    public SystemException(String message) {
        super(message);
    }

    public SystemException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
