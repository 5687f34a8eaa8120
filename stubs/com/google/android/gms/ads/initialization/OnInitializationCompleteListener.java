// Stand-in for the Google Mobile Ads SDK (not available here): the callback MobileAds.initialize
// calls once. A Java interface, so Kotlin lambdas and objects implement it. No ads, no network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
