/*
 * Dialog that explains an e-ticket from the barcode and barcode type stored in its arguments.
 */
package com.dradevio.ferryapp.presentation.bookings.details.etickets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.common.ui.DialogListeners

/**
 * Explains the e-ticket named by the "barcode" and "barcode_type" arguments.
 */
class ETicketInfoFragment : DialogFragment() {
    /**
     * requireArguments throws when no arguments were set. A missing barcode formats as null and a
     * missing type as 0. Arguments survive recreation, so the dialog rebuilds the same text after
     * rotation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.eticket_info_title)
            .setMessage(
                getString(
                    R.string.eticket_info_message,
                    requireArguments().getString("barcode"),
                    requireArguments().getInt("barcode_type")
                )
            )
            .setPositiveButton(R.string.ok, DialogListeners.dismiss)
            .create()
}
