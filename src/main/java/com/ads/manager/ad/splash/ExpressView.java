package com.ads.manager.ad.splash;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that the host creates for an open screen ad; GDT takes it as the splash's skip view.
 */
public class ExpressView extends FrameLayout {
    /**
     * There is only a context constructor, so this view is built in code and cannot be inflated
     * from XML.
     */
    public ExpressView(Context context) {
        super(context);
    }
}
