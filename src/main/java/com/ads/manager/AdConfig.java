/*
 * Abstract settings source for the ad manager. Subclasses supply the app context, SDK app ids, app
 * name, per-platform rates and ad unit ids, while this base class keeps one list of supported
 * platforms per ad type. Callers fill those lists through the configure methods, and AdManager
 * reads them through the package-private getters when it builds its weighted platform picks.
 * getBaseRewardVideoPlatform names the platform that AdManager uses to retry a failed reward
 * video.
 */
package com.ads.manager;

import android.content.Context;

import com.ads.manager.ad.AdSettings;
import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class AdConfig {

    /**
     * 支持的draw video广告平台
     */
    private List<AdSettings> supportAdPlatform4DrawVideo;
    /**
     * 支持的激励视频平台
     */
    private List<AdSettings> supportAdPlatform4RewardVideo;

    /**
     * 支持的原生信息流广告平台
     */
    private List<AdSettings> supportAdPlatform4NativeExpress;

    /**
     * 支持的开屏广告平台
     */
    private List<AdSettings> supportAdPlatform4OpenScreen;

    /**
     * 支持的banner广告平台
     */
    private List<AdSettings> supportAdPlatform4Banner;

    /**
     * 支持的插屏广告平台
     */
    private List<AdSettings> supportAdPlatform4InteractionExpressAd;

    /**
     * All six lists start empty and are only assigned here, so each getter returns the same list
     * object for the life of the config.
     */
    public AdConfig() {
        supportAdPlatform4DrawVideo = new ArrayList<>();
        supportAdPlatform4RewardVideo = new ArrayList<>();
        supportAdPlatform4NativeExpress = new ArrayList<>();
        supportAdPlatform4OpenScreen = new ArrayList<>();
        supportAdPlatform4Banner = new ArrayList<>();
        supportAdPlatform4InteractionExpressAd = new ArrayList<>();
    }

    /**
     * 获取当前运行的app的context
     *
     * @return app context
     */
    public abstract Context getAppContext();

    public abstract TTAdConfig getTTAdConfig();

    /**
     * 获取查询快手appId
     *
     * @return appId
     */
    public abstract String getAppId4KS();

    /**
     * 获取查询广点通appId
     * @return appId
     */
    public abstract String getAppId4GDT();

    /**
     * 获取App名称
     *
     * @return app name
     */
    public abstract String getAppName();

    /**
     * 获取用户权重
     *
     * @param platformId 广告平台ID，{@link AdSettings}
     * @param adIndex    广告ID，{@link com.ads.manager.ad.AdType}
     * @return 用户权重，返回负数表示不限制，根据广告权重配置比例
     */
    public abstract int getRate(int platformId, int adIndex);

    /**
     * 获取指定广告平台，指定广告类型的广告id
     *
     * @param platformId 广告平台id，如{@link AdSettings}
     * @param adType     广告类型，如{@link com.ads.manager.ad.AdType}
     * @return 广告id
     */
    public abstract String getAdIdFromType(int platformId, int adType);

    /**
     * This is the default base platform for the reward-video retry in AdManager. A subclass that
     * returns null turns the retry off, and failures then go straight to the caller's callback.
     */
    protected AdSettings getBaseRewardVideoPlatform() {
        return AdSettings.TT;
    }

    /**
     * This replaces the draw-video list with the given platforms, in order and with duplicates
     * kept. A null or empty argument leaves the current list unchanged, so a list cannot be
     * cleared this way. Elements are copied into the existing list, so later changes to the
     * argument do not reach this config.
     */
    public void configSupportAdPlatforms4DrawVideo(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4DrawVideo.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4DrawVideo.add(platform);
            }
        }
    }

    /**
     * This follows the same replace rule. Changes take effect in AdManager only when
     * loadRateConfigs or reloadPlatforms runs again, because AdManager works from its own pruned
     * copies.
     */
    public void configSupportAdPlatforms4RewardVideo(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4RewardVideo.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4RewardVideo.add(platform);
            }
        }
    }

    public void configSupportAdPlatforms4NativeExpress(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4NativeExpress.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4NativeExpress.add(platform);
            }
        }
    }

    public void configSupportAdPlatforms4OpenScreen(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4OpenScreen.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4OpenScreen.add(platform);
            }
        }
    }

    public void configSupportAdPlatforms4Banner(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4Banner.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4Banner.add(platform);
            }
        }
    }

    public void configSupportAdPlatforms4InteractionExpressAd(List<AdSettings> supportAdPlatformList) {
        if (supportAdPlatformList != null && supportAdPlatformList.size() > 0) {
            this.supportAdPlatform4InteractionExpressAd.clear();
            for (AdSettings platform : supportAdPlatformList) {
                this.supportAdPlatform4InteractionExpressAd.add(platform);
            }
        }
    }

    /**
     * These return the live lists, not copies. AdManager copies each one before removing zero-rate
     * platforms, so the config keeps every entry it was given.
     */
    List<AdSettings> getSupportAdPlatform4DrawVideo() {
        return supportAdPlatform4DrawVideo;
    }

    List<AdSettings> getSupportAdPlatform4RewardVideo() {
        return supportAdPlatform4RewardVideo;
    }

    List<AdSettings> getSupportAdPlatform4NativeExpress() {
        return supportAdPlatform4NativeExpress;
    }

    List<AdSettings> getSupportAdPlatform4OpenScreen() {
        return supportAdPlatform4OpenScreen;
    }

    List<AdSettings> getSupportAdPlatform4Banner() {
        return supportAdPlatform4Banner;
    }

    List<AdSettings> getSupportAdPlatform4InteractionExpressAd() {
        return supportAdPlatform4InteractionExpressAd;
    }
}
