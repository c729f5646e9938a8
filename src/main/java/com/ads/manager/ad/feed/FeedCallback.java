/*
 * Receives a feed ad's events; the view arrives in onRendered, and adapters do not attach it, so
 * the caller places it.
 */
package com.ads.manager.ad.feed;

import android.view.View;

public interface FeedCallback {
    void onClicked();

    //渲染成功
    void onRendered(View view);

    //渲染失败
    void onRenderFailed(View view, int code, String msg);

    //错误回调
    void onError(int code, String msg);

    void onShown();

}
