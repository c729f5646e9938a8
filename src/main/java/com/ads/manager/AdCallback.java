/*
 * Generic asynchronous result callback: the loaded value on success, or an integer code and
 * message.
 */
package com.ads.manager;

/**
 * 广告回调
 */
public interface AdCallback<T> {
    void onSuccess(T t);

    void onError(int code, String message);
}
