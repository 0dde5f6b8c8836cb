/*
 * Shows one booking leg as a compact ticket card: the init block inflates the layout into this
 * frame and gives it full-width, content-height params, and setData then pushes a LegData into
 * each child component found by id. Data flows from LegData.leg to the heading, operator, dates,
 * duration graph, ports and features. The voucher, e-ticket and barcode checks decide whether the
 * barcode and its ticket tears show. Every lookup goes through findViewById, so setData relies on
 * init having inflated the layout first.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.presentation.common.ui.TicketTear
import com.dradevio.ferryapp.presentation.util.adjustColor
import com.dradevio.ferryapp.presentation.util.setVisible

class SectionTicketLegCompact @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inputs for setData: dateBooked goes only to the operator component,
     * isDifferentOutboundReturn counts only when leg.hasReturnLeg is true, and a true hasVoucher
     * hides the barcode.
     */
    data class LegData(
        val leg: LegsItemViewEntity,
        val dateBooked: String?,
        val isDifferentOutboundReturn: Boolean,
        val hasVoucher: Boolean
    )

    init {
        /**
         * Inflating with this as root attaches the layout's children to this frame, which every
         * findViewById in setData relies on.
         */
        inflate(context, R.layout.section_ticket_leg_compact, this)

        /**
         * These params apply when a parent adds this view without passing params of its own.
         */
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun setData(data: LegData) {

        // A true leg.hasReturnLeg picks the return-sailing heading, and false picks the outbound
        // one.
        val legText = when (data.leg.hasReturnLeg) {
            true -> resources.getString(R.string.ticket_return_sailing)
            false -> resources.getString(R.string.ticket_outbound_sailing)
        }
        findViewById<CompHeading>(R.id.comp_heading_compact).setData(CompHeading.CompHeadingItem(legText))

        // With a null leg.operator the operator component is left as it was.
        data.leg.operator?.let {
            findViewById<CompOperator>(R.id.comp_operator).setData(CompOperator.CompOperatorItem(it.operatorCode, it.operatorName, data.dateBooked))
        }

        findViewById<CompLegDates>(R.id.comp_leg_dates).setData(
            CompLegDates.Item(
                data.leg.departureDateTimeString,
                data.leg.arrivalDateTimeString, false, true
            )
        )

        findViewById<CompDurationHorizontal>(R.id.comp_graph_duration).setData(data.leg)

        if (data.leg.hasReturnLeg && data.isDifferentOutboundReturn) {
            // The light_orange colour goes through adjustColor with 0.1f to give the message
            // background.
            val messageBackground = adjustColor(context, ContextCompat.getColor(context, R.color.light_orange), 0.1f)
            findViewById<CompMessage>(R.id.comp_message_return_route).setData(
                CompMessage.Item(
                    resources.getString(R.string.bookings_different_return_route),
                    backgroundColor = messageBackground,
                    icon = R.drawable.ic_compare_arrows_black_modified_24dp,
                    isIconTinted = true
                )
            )
        } else {
            // Hidden unless leg.hasReturnLeg is true and the return route differs.
            findViewById<CompMessage>(R.id.comp_message_return_route).setVisible(false)
        }

        findViewById<CompLegPorts>(R.id.comp_leg_ports).setData(data.leg)
        findViewById<CompFeatures>(R.id.comp_features).setData(data.leg)

        // The barcode shows only with no voucher, leg.hasEticket set and leg.barcode made of letters
        // and digits alone. leg.barcode is read only after the first two checks pass, so it must be
        // non-null whenever hasEticket is true and there is no voucher.
        if (!data.hasVoucher && data.leg.hasEticket && data.leg.barcode!!.matches(VALID_BARCODE.toRegex())) {
            findViewById<CompBarcode>(R.id.leg_compact_barcode).setData(
                CompBarcode.CompBarcodeData(
                    data.leg.barcodeTypeId,
                    data.leg.barcode
                )
            )
            findViewById<CompBarcode>(R.id.leg_compact_barcode).setVisible(true)
            findViewById<TicketTear>(R.id.features_ticket_tear_bottom).setVisible(true)
            findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom).setVisible(true)
            findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom_expanded).setVisible(false)
            // Swap the ticket tears when the barcode is expanded or collapsed.
            findViewById<CompBarcode>(R.id.leg_compact_barcode).setOnExpandedStateChangedListener {
                findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom).setVisible(!it)
                findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom_expanded).setVisible(it)

                findViewById<TicketTear>(R.id.features_ticket_tear_top).setVisible(!it)
                findViewById<TicketTear>(R.id.features_ticket_tear_top_exp).setVisible(it)
            }
        } else {
            // With no barcode shown, every tear is hidden except the expanded bottom tear, which
            // is made visible.
            findViewById<CompBarcode>(R.id.leg_compact_barcode).setVisible(false)
            findViewById<TicketTear>(R.id.features_ticket_tear_bottom).setVisible(false)
            findViewById<TicketTear>(R.id.features_ticket_tear_top).setVisible(false)
            findViewById<TicketTear>(R.id.features_ticket_tear_top_exp).setVisible(false)
            findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom).setVisible(false)
            findViewById<TicketTear>(R.id.leg_barcode_ticket_tear_bottom_expanded).setVisible(true)
        }
    }

    companion object {
        /**
         * Turned into a Regex on each setData call that reaches the barcode check.
         */
        private const val VALID_BARCODE = "[A-Za-z0-9]+"
    }
}
