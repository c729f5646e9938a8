package com.ads.manager.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.provider.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Banner whose view is created at load time; show only hands the callback to the shared listener.
 */
public class QqBannerAdapter extends BannerAdapter {

    private UnifiedBannerView bannerView;
    private AdCallback listener;

    public QqBannerAdapter(UnifiedBannerView bannerView, AdCallback listener) {
        this.bannerView = bannerView;
        this.listener = listener;
    }

    @Override
    public void show(Activity activity, ViewGroup container, BannerCallback callback) {
        // Events before this call have no callback to reach, and the activity and container
        // arguments are not used.
        this.listener.setBannerCallback(callback);
    }

}
