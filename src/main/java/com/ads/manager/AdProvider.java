/*
 * Each ad network implements this contract: one load method per ad format, each handing its result
 * to an AdCallback instead of returning it. It also exposes the network's settings and a one-time
 * init.
 */
package com.ads.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.interstitial.InterstitialAdapter;
import com.ads.manager.ad.banner.BannerAdapter;
import com.ads.manager.ad.feed.FeedAdapter;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.reward.RewardAd;

public interface AdProvider {
    void loadRewardVideo(AdCallback<RewardAd> callback);

    /**
     * Prepares the provider's requests. AdManager calls it once, right after building the provider
     * and before any load.
     */
    void init();

    AdSettings getAdSettings();

    /**
     * Feed is the only format loaded from an AdRequest, which carries the wanted width and height.
     */
    void loadFeed(AdRequest adRequest, AdCallback<FeedAdapter> callback);

    void loadBanner(Activity activity, ViewGroup bannerContainer, AdCallback<BannerAdapter> callback);

    /**
     * Splash loads deliver an ExpressListener rather than an adapter subclass.
     */
    void loadOpenScreen(Activity activity, ViewGroup adContainer, AdCallback<ExpressListener> callback);

    void loadInterstitial(Activity activity, AdCallback<InterstitialAdapter> callback);
}
