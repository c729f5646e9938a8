/* Stand-in for the GDT ad SDK, which is an ad service not rebuilt here: only the members this project calls. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * The banner is the view that the caller adds to its container; a load fills it and shows it.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError.answer(posId, listener::onNoAD, () -> {
            setBackgroundColor(Color.LTGRAY);
            listener.onADReceive();
            listener.onADExposure();
        });
    }
}
