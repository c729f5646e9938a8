package com.ads.manager.ad.reward;

import android.app.Activity;

/**
 * Base for loaded reward video ads. show plays one and reports through the callback.
 */
public abstract class RewardAd {

    /**
     * show a loaded reward video ad
     */
    public abstract void show(Activity activity, RewardAdCallback callback);
}
