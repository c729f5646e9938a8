/* Stand-in for the GDT ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

/**
 * fetchAndShowIn loads the splash and shows it in the container; it is dismissed when the skip
 * view is clicked, or after fetchDelay milliseconds.
 */
public class SplashAD {
    private final Activity activity;
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdError.answer(posId, listener::onNoAD, () -> {
            View splash = new View(activity);
            splash.setBackgroundColor(Color.LTGRAY);
            container.addView(splash);
            listener.onADLoaded(SystemClock.elapsedRealtime() + fetchDelay);
            listener.onADPresent();
            listener.onADExposure();
            Handler handler = new Handler(Looper.getMainLooper());
            Runnable dismiss = () -> {
                container.removeView(splash);
                listener.onADDismissed();
            };
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> {
                    handler.removeCallbacks(dismiss);
                    dismiss.run();
                });
            }
            handler.postDelayed(dismiss, fetchDelay);
        });
    }
}
