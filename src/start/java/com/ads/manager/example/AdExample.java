/*
 * Subclasses the library's config to supply app ids for TT, KS and GDT, an app name, a rate of -1
 * for every platform and made-up ad ids. It also allows all three platforms for each of the five
 * ad kinds. run initializes the manager with this config, then requests a reward video, an open
 * screen ad, a banner, an interstitial and a native express ad, in that order. Each callback event
 * is printed with its ad kind, and the splash and rendered native views are added to the given
 * container.
 */
package com.ads.manager.example;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.manager.AdConfig;
import com.ads.manager.AdManager;
import com.ads.manager.AdRequest;
import com.ads.manager.ad.AdSettings;
import com.ads.manager.ad.AdType;
import com.ads.manager.ad.banner.BannerCallback;
import com.ads.manager.ad.feed.FeedCallback;
import com.ads.manager.ad.interstitial.InterstitialCallback;
import com.ads.manager.ad.reward.RewardAdCallback;
import com.ads.manager.ad.splash.ExpressListener;
import com.ads.manager.ad.splash.ExpressView;
import com.ads.manager.ad.splash.SplashAdCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.Arrays;
import java.util.List;

/**
 * The ad library's example: a config for the three platforms, then one ad of each kind, printing
 * every callback event.
 */
public class AdExample extends AdConfig {
    /**
     * Only returned by getAppContext; run builds the config with the application context, so no
     * activity is kept here.
     */
    private final Context context;

    public AdExample(Context context) {
        this.context = context;
        // The same three-platform list is given to every ad type.
        List<AdSettings> all = Arrays.asList(AdSettings.TT, AdSettings.KS, AdSettings.GDT);
        configSupportAdPlatforms4RewardVideo(all);
        configSupportAdPlatforms4OpenScreen(all);
        configSupportAdPlatforms4Banner(all);
        configSupportAdPlatforms4InteractionExpressAd(all);
        configSupportAdPlatforms4NativeExpress(all);
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public TTAdConfig getTTAdConfig() {
        // Takes its name from getAppName, so the TT config and the app name always agree.
        return new TTAdConfig.Builder().appId("5000001").appName(getAppName()).build();
    }

    @Override
    public String getAppId4KS() {
        return "600001";
    }

    @Override
    public String getAppId4GDT() {
        return "1100000001";
    }

    @Override
    public String getAppName() {
        return "AdExample";
    }

    /** No server limits: every platform takes its local weight. */
    @Override
    public int getRate(int platformId, int adIndex) {
        // The tests use -1 in the same way for a platform with no server rate: with none set, KS,
        // TT and GDT each take a range of 10 draws from their local reward weights.
        return -1;
    }

    /** KS ids are numbers. */
    @Override
    public String getAdIdFromType(int platformId, int adType) {
        // This is string concatenation, not arithmetic: platform 2 with ad type 5 gives "2005".
        return platformId + "00" + adType;
    }

    private static void print(String kind, String event) {
        System.out.println(kind + ": " + event);
    }

    public static void run(Activity activity, ViewGroup container) {
        AdManager manager = AdManager.getInstance();
        // The config gets the same application context as init, not the activity.
        manager.init(activity.getApplicationContext(), new AdExample(activity.getApplicationContext()));

        // The reward callback only prints. The tests expect shown, rewarded and closed, in that
        // order, for a successful load.
        manager.loadRewardVideo(activity, new RewardAdCallback() {
            public void onClosed() { print("reward video", "closed"); }
            public void onShown() { print("reward video", "shown"); }
            public void onClicked() { print("reward video", "clicked"); }
            public void onRewarded() { print("reward video", "rewarded"); }
            public void onInstalled(String name) { print("reward video", "installed " + name); }
            public void onError(int code, String message) { print("reward video", "error " + code + " " + message); }
        });

        // The splash callback is built first because it is used only later, when onSuccess calls
        // show.
        SplashAdCallback splash = new SplashAdCallback() {
            public void onAdReady(AdSettings settings, Object view) {
                print("open screen", "ready on " + settings.getName());
                // The ready view comes as Object and is cast to View before being added.
                container.addView((View) view);
            }
            public void onError(int code, String message) { print("open screen", "error " + code + " " + message); }
            public void onDismissed() { print("open screen", "dismissed"); }
            public void onExposed() { print("open screen", "exposed"); }
            public void onSkipped() { print("open screen", "skipped"); }
            public void onClicked() { print("open screen", "clicked"); }
        };
        manager.showOpenScreen(activity, container, new AdManager.OpenScreenListener() {
            // A new ExpressView is created for each request, which GDT takes as its skip view.
            public ExpressView getAdView() { return new ExpressView(activity); }
            // Calling show on the handed-over listener displays the ad and routes its events to
            // the splash callback.
            public void onSuccess(ExpressListener listener) { listener.show(activity, splash); }
            public void onError(int code, String msg) { print("open screen", "load error " + code + " " + msg); }
        });

        manager.showBanner(activity, container, new BannerCallback() {
            public void onShown() { print("banner", "shown"); }
            public void onClicked() { print("banner", "clicked"); }
            public void onError(int code, String msg) { print("banner", "error " + code + " " + msg); }
        });

        manager.showInteractionAd(activity, new InterstitialCallback() {
            public void onShown() { print("interstitial", "shown"); }
            public void onClosed() { print("interstitial", "closed"); }
            public void onError(int code, String msg) { print("interstitial", "error " + code + " " + msg); }
            public void onClicked() { print("interstitial", "clicked"); }
        });

        // Unlike the test, this request sets no width or height.
        manager.loadNativeExpress(new AdRequest(AdType.INFO_DRAW_AD), activity, new FeedCallback() {
            public void onClicked() { print("native express", "clicked"); }
            public void onRendered(View view) {
                print("native express", "rendered");
                // The rendered view goes into the same container as the splash and the banner.
                container.addView(view);
            }
            public void onRenderFailed(View view, int code, String msg) { print("native express", "render failed " + code + " " + msg); }
            public void onError(int code, String msg) { print("native express", "error " + code + " " + msg); }
            public void onShown() { print("native express", "shown"); }
        });
    }
}
