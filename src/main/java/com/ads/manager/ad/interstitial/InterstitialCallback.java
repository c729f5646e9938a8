/*
 * Receives an interstitial's display, close, error and click events.
 */
package com.ads.manager.ad.interstitial;

public interface InterstitialCallback {
    void onShown();

    void onClosed();

    void onError(int code, String msg);

    void onClicked();

}
