// Stand-in for the Google Mobile Ads SDK (not available here): an adapter that only holds an ad
// view holder and a listener, returned by the SDK-internal getters zzb and zza that the app calls.
// Plain (not abstract) so a caller can build one. No ads, no network.
package com.google.ads.mediation;

import a.c.b.a.e.a.ge2;
import a.c.b.a.e.a.mf;

public class AbstractAdViewAdapter {
    /** The ad view's part the app reads: its field a_5. */
    public static class AdViewHolder {
        public ge2 a_5;

        public AdViewHolder(ge2 a_5) {
            this.a_5 = a_5;
        }
    }

    public AdViewHolder adView;
    public mf listener;

    public AbstractAdViewAdapter(AdViewHolder adView, mf listener) {
        this.adView = adView;
        this.listener = listener;
    }

    /** The adapter's listener (may be null). */
    public static mf zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    /** The adapter's ad view holder (may be null). */
    public static AdViewHolder zzb(AbstractAdViewAdapter adapter) {
        return adapter.adView;
    }
}
