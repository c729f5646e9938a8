/*
 * Base for a loaded feed ad; each network subclass shows it and reports through FeedCallback.
 */
package com.ads.manager.ad.feed;

import android.app.Activity;

public abstract class FeedAdapter {
    public abstract void show(Activity activity, FeedCallback callback);
}
