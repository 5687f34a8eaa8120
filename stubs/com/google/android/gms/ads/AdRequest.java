// Stand-in for the Google Mobile Ads SDK (not available here): an ad request with no content,
// made by AdRequest.Builder().build(). It shows no ads and reaches no network.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
