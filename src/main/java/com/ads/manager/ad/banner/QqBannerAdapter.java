package com.ads.manager.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.manager.provider.GdtAdLoader;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Banner whose view is created at load time; show only hands the callback to the GDT loader.
 */
public class QqBannerAdapter extends BannerAdapter {

    private UnifiedBannerView bannerView;
    private GdtAdLoader loader;

    public QqBannerAdapter(UnifiedBannerView bannerView, GdtAdLoader loader) {
        this.bannerView = bannerView;
        this.loader = loader;
    }

    @Override
    public void show(Activity activity, ViewGroup container, BannerCallback callback) {
        // Events before this call have no callback to reach, and the activity and container
        // arguments are not used.
        this.loader.setBannerCallback(callback);
    }

}
