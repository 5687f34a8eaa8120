// Stand-in for the Google Mobile Ads SDK (not available here): only keeps the ad unit id and a
// "loaded" flag (true after loadAd, false again after show). It shows no ads and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Marks the ad as loaded; nothing is fetched. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing; the ad is used up, so isLoaded() is false until the next loadAd. */
    public void show() {
        loaded = false;
    }
}
