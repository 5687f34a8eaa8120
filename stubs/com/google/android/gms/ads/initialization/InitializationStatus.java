// Stand-in for the Google Mobile Ads SDK (not available here): the status handed to
// OnInitializationCompleteListener. It carries no data. No ads, no network.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
