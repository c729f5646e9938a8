package com.ads.manager.ad.feed;

import android.app.Activity;

import com.ads.manager.provider.GdtAdLoader;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Feed ad whose view already exists; events reach the caller through the GDT loader.
 */
public class QqFeedAdapter extends FeedAdapter {

    private NativeExpressADView nativeAd;
    private GdtAdLoader loader;


    public QqFeedAdapter(NativeExpressADView nativeAd, GdtAdLoader loader) {
        this.nativeAd = nativeAd;
        this.loader = loader;
    }

    @Override
    public void show(Activity activity, FeedCallback callback) {
        // The callback is set before render() so the render result is delivered to it.
        if (this.loader != null) {
            this.loader.setNativeCallback(callback);
        }
        nativeAd.render();
    }
}
