/*
 * Provides one shared dialog click listener that ignores both the dialog and the pressed button.
 */
package com.renvator.intervalcalc

import android.content.DialogInterface

object EmptyDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
