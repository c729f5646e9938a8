/*
 * Receives one splash ad's events: a ready view tagged with its network, then error, exposure,
 * skip, click and dismissal.
 */
package com.ads.manager.ad.splash;

import com.ads.manager.ad.AdSettings;

/**
 * for single splash ad show listener
 */
public interface SplashAdCallback {

    void onAdReady(AdSettings settings, Object object);

    void onError(int code, String message);

    void onDismissed();

    void onExposed();

    void onSkipped();

    void onClicked();
}
