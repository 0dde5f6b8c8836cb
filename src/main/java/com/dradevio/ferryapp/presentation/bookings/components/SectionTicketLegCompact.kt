package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import kotlinx.android.synthetic.main.section_ticket_leg_compact.view.*

class SectionTicketLegCompact @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr) {

    data class LegData(
        val leg: LegsItemViewEntity,
        val dataBooked: String?,
        val isDifferentOutboundReturn: Boolean,
        val hasVoucher: Boolean
    )

    init {
        inflate(context, R.layout.section_ticket_leg_compact, this)

        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(data: LegData) {

        val legText = when (data.leg.F) {
            true -> resources.getString(R.string.ticket_return_sailing)
            false -> resources.getString(R.string.ticket_outbound_sailing)
        }
        comp_heading_compact.setData(CompHeading.CompHeadingItem(legText))

        // With a null leg.s the operator component is left as it was.
        data.leg.s?.let {
            comp_operator.setData(CompOperator.CompOperatorItem(it.a, it.d, data.dataBooked))
        }

        comp_leg_dates.setData(
            CompLegDates.Item(
                data.leg.v,
                data.leg.w, false, true
            )
        )

        comp_graph_duration.setData(data.leg)

        if (data.leg.F && data.isDifferentOutboundReturn) {
            val messageBackground = context.getCompatColor(ContextCompat.getColor(context, R.color.light_orange), 0.1f)
            comp_message_return_route.setData(
                CompMessage.Item(
                    resources.getString(R.string.bookings_different_return_route),
                    messageBackground = messageBackground,
                    icon = R.drawable.ic_compare_arrows_black_modified_24dp,
                    showLogo = true
                )
            )
        } else {
            // Hidden unless leg.F is true and the return route differs.
            comp_message_return_route.visible(false)
        }

        comp_leg_ports.setData(data.leg)
        comp_features.setData(data.leg)

        // The barcode shows only with no voucher, leg.K set and leg.M made of letters and digits
        // alone. leg.M is read only after the first two checks pass, so it must be non-null
        // whenever K is true and there is no voucher.
        if (!data.hasVoucher && data.leg.K && data.leg.M!!.matches(VALID_BARCODE.toRegex())) {
            leg_compact_barcode.setData(
                CompBarcode.CompBarcodeData(
                    data.leg.L,
                    data.leg.M
                )
            )
            // Starts collapsed: these four lines match what the listener sets for a false state.
            leg_compact_barcode.visible(true)
            features_ticket_tear_bottom.visible(true)
            leg_barcode_ticket_tear_bottom.visible(true)
            leg_barcode_ticket_tear_bottom_expanded.visible(false)
            // Swap the ticket tears when the barcode is expanded or collapsed.
            leg_compact_barcode.setOnExpandedStateChangedListener {
                leg_barcode_ticket_tear_bottom.visible(!it)
                leg_barcode_ticket_tear_bottom_expanded.visible(it)

                features_ticket_tear_top.visible(!it)
                features_ticket_tear_top_exp.visible(it)
            }
        } else {
            // With no barcode, every tear is hidden except the expanded bottom one.
            leg_compact_barcode.visible(false)
            features_ticket_tear_bottom.visible(false)
            features_ticket_tear_top.visible(false)
            features_ticket_tear_top_exp.visible(false)
            leg_barcode_ticket_tear_bottom.visible(false)
            leg_barcode_ticket_tear_bottom_expanded.visible(true)
        }
    }

    companion object {
        /**
         * matches() needs the whole string to fit, so "AB12" passes while "AB 12", "AB-12" and ""
         * fail.
         */
        private const val VALID_BARCODE = "[A-Za-z0-9]+"
    }
}
