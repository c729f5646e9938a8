/* Stand-in for the KS ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * The splash view reports its show starting once it is attached, then its end.
 */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return KsLoadManager.adView(context, () -> {
            listener.onAdShowStart();
            new Handler(Looper.getMainLooper()).post(listener::onAdShowEnd);
        });
    }
}
