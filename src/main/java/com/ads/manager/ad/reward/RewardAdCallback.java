package com.ads.manager.ad.reward;

/**
 * for single reward ad show listener
 */
public interface RewardAdCallback {

    void onClosed();

    void onShown();

    void onClicked();

    void onRewarded();

    /**
     * Only TT reward ads call this, passing the installed app's name.
     */
    void onInstalled(String name);

    void onError(int code, String message);
}
