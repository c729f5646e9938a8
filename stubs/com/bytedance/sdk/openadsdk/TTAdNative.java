/* Stand-in for the TT ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Each load answers on the main looper: one ad, or an error when the slot has no code id.
 */
public class TTAdNative {
    static final int NO_AD = 404;
    static final String NO_AD_MESSAGE = "the ad slot has no code id";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A plain coloured view in place of the ad's creative. */
    static View adView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        // No request is made in this stub: any non-empty code id always yields one ad, posted to
        // the main looper. The SDK, by contrast, fetches ads from its server, and those loads can
        // fail for other reasons.
        post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(NO_AD, NO_AD_MESSAGE);
            } else {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
