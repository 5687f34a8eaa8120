package com.renvator.intervalcalc

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * Passed to MobileAds.initialize in onCreate. The status it receives is ignored.
 */
object EmptyInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {}
}
