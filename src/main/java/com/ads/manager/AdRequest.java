/*
 * Describes a requested ad: its type, fixed at construction, and a width and height set
 * afterwards.
 */
package com.ads.manager;

import com.ads.manager.ad.AdType;

public class AdRequest {
    /**
     * Width and height stay 0 until their setters are called; the type has no getter, so only
     * toString exposes it.
     */
    private int width;
    private int height;
    private AdType adType;

    public AdRequest(AdType adType) {
        this.adType = adType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "AdRequest{" +
                "width=" + width +
                ", height=" + height +
                ", adType=" + adType +
                '}';
    }
}
