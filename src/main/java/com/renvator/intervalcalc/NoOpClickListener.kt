/*
 * Dialog button listener that does nothing, so the button only dismisses.
 */
package com.renvator.intervalcalc

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {

    }
}
