/*
 * A shared listener for dialog buttons that just dismisses the dialog that was clicked.
 */
package com.dradevio.ferryapp.presentation.common.ui

import android.content.DialogInterface

object DialogListeners {
    val dismiss = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
