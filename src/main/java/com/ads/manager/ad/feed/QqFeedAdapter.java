package com.ads.manager.ad.feed;

import android.app.Activity;

import com.ads.manager.provider.AdCallback;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Feed ad whose view already exists; events reach the caller through the shared listener.
 */
public class QqFeedAdapter extends FeedAdapter {

    private NativeExpressADView nativeAd;
    private AdCallback listener;


    public QqFeedAdapter(NativeExpressADView nativeAd, AdCallback listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, FeedCallback callback) {
        // The callback is set before render() so the render result is delivered to it.
        if (this.listener != null) {
            this.listener.setNativeCallback(callback);
        }
        nativeAd.render();
    }
}
