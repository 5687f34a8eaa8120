// Stand-in for the Google Mobile Ads SDK (not available here): the base class of listeners told
// that ad metadata changed; does nothing by default. No ads, no network.
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
