/*
 * Receives a banner's display, click and render-failure events from an adapter.
 */
package com.ads.manager.ad.banner;

public interface BannerCallback {
    void onShown();

    void onClicked();

    /**
     * 渲染失败
     */
    void onError(int code, String msg);
}
