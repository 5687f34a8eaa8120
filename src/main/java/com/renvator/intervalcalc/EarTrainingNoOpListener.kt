/*
 * Gives the Mobile Ads SDK a single shared callback for when initialization completes.
 */
package com.renvator.intervalcalc

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * 받은 이벤트를 그냥 무시하는 리스너.
 */
internal object EarTrainingNoOpListener : OnInitializationCompleteListener {
    /**
     * The status goes unread, so per-adapter initialization results have no effect here.
     */
    override fun onInitializationComplete(event: InitializationStatus) {}
}
