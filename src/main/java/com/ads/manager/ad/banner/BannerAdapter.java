/*
 * Base for a loaded banner; each network subclass renders it into a given container.
 */
package com.ads.manager.ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BannerAdapter {
    public abstract void show(Activity activity, ViewGroup bannerContainer, BannerCallback callback);
}
