/*
 * Lists the ad formats, each with a display label and a fixed index exposed through getIndex; the
 * label is stored but has no getter.
 */
package com.ads.manager.ad;

public enum AdType {
    OPEN_SCREEN("开屏广告", 0),
    INFO_DRAW_AD("信息流广告", 1),
    REWARD_VIDEO_AD("激励视频", 2),
    FULL_SCREEN_VIDEO_AD("全屏视频广告", 3),
    DRAW_VIDEO_AD("draw视频", 4),
    BANNER_AD("banner ad", 5),
    INSERT_SCREEN_AD("插屏广告", 6),
    ;

    private String label;

    private int index;

    AdType(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
