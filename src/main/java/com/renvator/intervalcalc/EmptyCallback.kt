/*
 * Provides one shared listener for ads SDK initialization that accepts the completion status and
 * discards it.
 */
package com.renvator.intervalcalc

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object EmptyCallback : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus?) {}
}
