/*
 * Shows one booking's details one leg at a time, with an outbound tab and, when any leg has a
 * return, a return tab. onViewCreated registers the tab listener, then observes the view model and
 * starts loading with the booking id from the navigation arguments. Each booking emission is
 * stored in the booking field, rebuilds the tabs, optionally selects the return tab, and wires the
 * amend, cancel and e-ticket actions. Tab selection calls setLegData, which fills every component
 * from the leg at that tab index and shows or hides the barcode section. The booking field is the
 * state shared by the observer, the tab listener and getCurrentLeg; it stays null until the first
 * emission, so tab selections before that do nothing.
 */
package com.dradevio.ferryapp.presentation.bookings.details

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.components.CompBarcode
import com.dradevio.ferryapp.presentation.bookings.components.CompBarcode.CompBarcodeData
import com.dradevio.ferryapp.presentation.bookings.components.CompCheckIn
import com.dradevio.ferryapp.presentation.bookings.components.CompDurationVertical
import com.dradevio.ferryapp.presentation.bookings.components.CompFeatures
import com.dradevio.ferryapp.presentation.bookings.components.CompHeading
import com.dradevio.ferryapp.presentation.bookings.components.CompLegDates
import com.dradevio.ferryapp.presentation.bookings.components.CompLegPorts
import com.dradevio.ferryapp.presentation.bookings.components.CompMessage
import com.dradevio.ferryapp.presentation.bookings.components.CompOperator
import com.dradevio.ferryapp.presentation.bookings.components.CompReferenceNumber
import com.dradevio.ferryapp.presentation.bookings.components.CompSectionIcons
import com.dradevio.ferryapp.presentation.bookings.details.etickets.ETicketInfoFragment
import com.dradevio.ferryapp.presentation.common.ui.TicketTear
import com.google.android.material.tabs.TabLayout
import org.threeten.bp.format.DateTimeFormatter
import com.dradevio.ferryapp.presentation.common.ui.BaseFragment
import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity
import com.dradevio.ferryapp.presentation.common.LegType
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.presentation.common.ui.ScreenName
import com.dradevio.ferryapp.presentation.common.di.ViewModelInjectionFactory
import com.dradevio.ferryapp.presentation.util.adjustColor
import com.dradevio.ferryapp.presentation.util.onTabSelected
import com.dradevio.ferryapp.presentation.util.parseDateTime
import com.dradevio.ferryapp.presentation.util.setTabs
import com.dradevio.ferryapp.presentation.util.setVisible
import com.dradevio.ferryapp.presentation.util.showError

/**
 * Because the constructor takes vmf, the fragment must be created through a FragmentFactory that
 * supplies it; the default no-argument re-creation cannot build it.
 */
class BookingDetailsFragment(val vmf: ViewModelInjectionFactory) : BaseFragment() {

    /**
     * Last booking received from the view model; null until the first emission, and read by the
     * tab listener to decide whether a leg can be shown.
     */
    private var booking: BookingViewEntity? = null
    /**
     * Scoped to this fragment and built by vmf, so the same view model survives view re-creation
     * while the fragment lives.
     */
    private val viewModel by viewModels<BookingDetailsViewModel> { vmf }
    private val args by navArgs<BookingDetailsFragmentArgs>()
    /**
     * Lazy so the navigation arguments are read only when first needed, after the fragment has its
     * arguments.
     */
    private val bookingId by lazy {
        args.bookingId
    }
    private val initialLegType by lazy {
        // Only the return leg's ordinal selects the return leg; any other value, including an
        // absent default, opens on the outbound leg.
        if (args.initalLegType == LegType.RETURN.ordinal) LegType.RETURN else LegType.OUTBOUND
    }

    /**
     * Maps the selected tab position straight to an index in legs, the same mapping setLegData
     * uses: outbound tab 0, return tab 1. Returns null when no booking has arrived yet, and needs
     * the view to exist.
     */
    private fun getCurrentLeg(): LegsItemViewEntity? {
        return booking?.let { booking ->
            val legs = booking.legs
            val tabPosition =
                requireView().findViewById<TabLayout>(R.id.tl_booking_legs).selectedTabPosition
            legs?.let { legs ->
                legs[tabPosition]
            }
        }
    }

    /**
     * The keys "barcode" and "barcode_type" must match what ETicketInfoFragment reads from its
     * arguments. It is shown on the parent fragment manager, tagged with its class's simple name.
     */
    private fun launchEticketInfo(data: CompBarcodeData) {
        ETicketInfoFragment().also {
            val bundle = Bundle()
            bundle.putString("barcode", data.barcode)
            bundle.putInt("barcode_type", data.barcodeType)
            it.arguments = bundle
        }.run {
            show(
                this@BookingDetailsFragment.parentFragmentManager,
                ETicketInfoFragment::class.java.simpleName
            )
        }
    }

    /**
     * Passes the URL under "webViewUrl" to the amend destination; the amend button only calls this
     * when the URL is not blank.
     */
    private fun navigateToAmendBooking(url: String?) {
        findNavController().navigate(
            R.id.action_navigation_booking_details_to_navigation_booking_amend,
            Bundle().apply {
                putString("webViewUrl", url)
            }
        )
    }

    /**
     * Same pattern as amend, for the cancel destination and its "webViewUrl" argument.
     */
    private fun navigateToCancelBooking(url: String?) {
        findNavController().navigate(
            R.id.action_navigation_booking_details_to_navigation_booking_cancel,
            Bundle().apply {
                putString("webViewUrl", url)
            }
        )
    }

    /**
     * tabIndex must be a valid index into booking.legs. Every component is overwritten on each
     * call, because the same views are reused when switching between tabs.
     */
    private fun setLegData(booking: BookingViewEntity, tabIndex: Int) {
        val leg = booking.legs[tabIndex]
        val fragmentContext = context
        // Component filling is skipped while the fragment has no context; the barcode section
        // further down runs either way.
        if (fragmentContext != null) {
            requireView().apply {
                // With no operator on the leg, the operator component is not updated and keeps
                // whatever it showed before. The date is the booking date in day, full month name,
                // year form, or null when parseDateTime returns null.
                leg.operator?.let { operator ->
                    findViewById<CompOperator>(R.id.comp_operator_compact).setData(
                        CompOperator.CompOperatorItem(
                            operator.operatorCode,
                            operator.operatorName,
                            date = parseDateTime(booking.bookingDate)?.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
                        )
                    )
                }
                // Selects the tab for tabIndex so the tab strip matches the leg being displayed.
                val currentLegTab =
                    findViewById<TabLayout>(R.id.tl_booking_legs)
                        .getTabAt(tabIndex)
                currentLegTab?.select()
                findViewById<CompFeatures>(R.id.comp_features).setData(leg)
                // Shown only when the leg has a return leg and the booking flag is exactly true; a
                // null flag counts as false. The background is light orange passed through
                // adjustColor with 0.1f.
                if (leg.hasReturnLeg && booking.topMessageShowReturnRouteMessageFlag == true) {
                    val color = adjustColor(fragmentContext, ContextCompat.getColor(fragmentContext, R.color.light_orange), 0.1f)
                    findViewById<CompMessage>(R.id.comp_message_return_route).setData(
                        CompMessage.Item(
                            this@BookingDetailsFragment.resources.getString(R.string.bookings_different_return_route),
                            R.drawable.ic_compare_arrows_black_modified_24dp,
                            backgroundColor = color,
                            isIconTinted = true
                        )
                    )
                } else {
                    // Hidden explicitly so a message from a previous leg does not stay on screen.
                    findViewById<CompMessage>(R.id.comp_message_return_route).setVisible(false, false)
                }
                // Shown only when the passenger's ticket vendor name is non-null and non-empty;
                // the empty-string fallback below only satisfies the type.
                if (!leg.passenger?.ticketVendorName.isNullOrEmpty()) {
                    findViewById<CompMessage>(R.id.comp_message_ticket_type).setData(
                        CompMessage.Item(
                            leg.passenger?.ticketVendorName ?: "",
                            R.drawable.ic_ticket_tear_24dp,
                            backgroundColor = ContextCompat.getColor(fragmentContext, R.color.light_sand), isIconTinted = true
                        )
                    )
                } else {
                    findViewById<CompMessage>(R.id.comp_message_ticket_type).setVisible(false, false)
                }
                findViewById<CompLegPorts>(R.id.comp_leg_ports_expand).setData(leg)
                findViewById<CompLegDates>(R.id.comp_leg_dates_expand).setData(
                    CompLegDates.Item(
                        leg.departureDateTimeString,
                        leg.arrivalDateTimeString,
                        isLandLegOfCombinedBooking = false,
                        isCombinedBooking = false
                    )
                )
                // Gets the parsed departure time, which may be null when parsing fails.
                findViewById<CompCheckIn>(R.id.comp_checkin_expand).setData(parseDateTime(leg.departureDateTimeString))
                findViewById<CompDurationVertical>(R.id.comp_graph_duration_expand).setData(leg)
                // The number comes from the booking-level outbound field whichever tab is
                // selected, while the operator code comes from the current leg.
                findViewById<CompReferenceNumber>(R.id.comp_ref_number_operator_expand)
                    .setData(
                        CompReferenceNumber.Entity(
                            CompReferenceNumber.CompReferenceNumberType.OPERATOR,
                            booking.outboundOperatorReferenceNumber,
                            leg.operator?.operatorCode,
                            bookingType = booking.bookingType
                        )
                    )
                // The container is cleared and then refilled with one view per number, so
                // switching tabs does not duplicate entries. When referenceNumbers is null, the
                // container keeps its previous content.
                val referenceNumbers = booking.referenceNumbers
                if (referenceNumbers != null) {
                    findViewById<LinearLayout>(R.id.references).removeAllViews()
                    for (referenceNumber in referenceNumbers.numbers) {
                        val view = CompReferenceNumber(fragmentContext)
                        view.setData(
                            CompReferenceNumber.Entity(
                                CompReferenceNumber.CompReferenceNumberType.BOOKING,
                                referenceNumber,
                                bookingType = booking.bookingType,
                                isBookingReference = true
                            )
                        )
                        findViewById<LinearLayout>(R.id.references).addView(view)
                    }
                }
                // A null passenger list counts as 0, so with two passengers this shows "2"
                // followed by the plural form for quantity 2.
                findViewById<CompSectionIcons>(R.id.section_passenger_details_expand)
                    .setData(
                        CompSectionIcons.CompSectionIconsItem(
                            buildQuantityString(R.plurals.passengers, leg.passengers?.size ?: 0)
                        )
                    )
                findViewById<CompSectionIcons>(R.id.section_vehicles_details_expand)
                    .setData(
                        CompSectionIcons.CompSectionIconsItem(
                            buildQuantityString(R.plurals.vehicles, leg.vehicles?.size ?: 0)
                        )
                    )
                // Sums the pet quantities rather than counting entries: entries with quantities 1
                // and 2 give 3, and a null quantity adds 0.
                findViewById<CompSectionIcons>(R.id.section_pets_details_expand)
                    .setData(
                        CompSectionIcons.CompSectionIconsItem(
                            buildQuantityString(R.plurals.pets, leg.pets?.sumBy { it.quantity ?: 0 }
                                ?: 0)
                        )
                    )
                // The subtitle joins orderNo and portName with a comma and no space; orderNo 1 and
                // portName X give "1,X".
                findViewById<CompHeading>(R.id.comp_heading_trip)
                    .setData(
                        CompHeading.CompHeadingItem(
                            this@BookingDetailsFragment.resources.getString(R.string.booking_my_trip),
                            subtitle = "${leg.orderNo},${leg.portName}",
                            icon = leg.iconUrl
                        )
                    )
            }
        }
        // The leg barcode is hidden when the booking has a booking-level eTicket, the leg has no
        // e-ticket, or CompBarcode rejects the barcode. Both branches set visibility explicitly
        // because the views persist across tab switches.
        if (booking.eTicket != null || !leg.hasEticket || !CompBarcode.isBarcodeValid(leg.barcode)) {
            requireView().apply {
                findViewById<CompBarcode>(R.id.comp_barcode_ticket_expanded).visibility = View.GONE
                findViewById<TicketTear>(R.id.tear_top_section_eticket).visibility = View.GONE
                findViewById<TicketTear>(R.id.tear_bottom_section_eticket).visibility = View.GONE
            }
        } else {
            requireView().apply {
                findViewById<CompBarcode>(R.id.comp_barcode_ticket_expanded).visibility = View.VISIBLE
                findViewById<TicketTear>(R.id.tear_top_section_eticket).visibility = View.VISIBLE
                findViewById<TicketTear>(R.id.tear_bottom_section_eticket).visibility = View.VISIBLE
                findViewById<CompBarcode>(R.id.comp_barcode_ticket_expanded).setData(
                    CompBarcodeData(
                        leg.barcodeTypeId,
                        leg.barcode
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate is an extension on ViewGroup; when container is null this returns null and no
        // view is created.
        return container?.inflate(R.layout.fragment_booking_details)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tab ids are the string resources passed to setTabs: outbound maps to leg 0 and return to
        // leg 1. Any other id throws. Selections made before a booking has arrived are ignored.
        requireView().findViewById<TabLayout>(R.id.tl_booking_legs).onTabSelected { _, tabId ->
            booking?.let {
                when (tabId) {
                    R.string.outbound -> {
                        setLegData(it, 0)
                    }
                    R.string.booking_return -> {
                        setLegData(it, 1)
                    }
                    else -> {
                        throw IllegalArgumentException("No other leg except outbound and return permitted")
                    }
                }
            }

        }
        // The three callbacks handle data, errors and loading state. They are registered before
        // loadBookingDetails is called at the end of this block; errors go to showError on the
        // view, and loading toggles pb_booking_details.
        viewModel.apply {
            booking.observe(viewLifecycleOwner, { booking ->
                this@BookingDetailsFragment.booking = booking
                requireView().run {
                    // Outbound is always the first tab. Return is added when any leg has a return
                    // leg, so a single such leg gives two tabs, and the return tab expects a leg
                    // at index 1.
                    val tabIds = mutableListOf(R.string.outbound).also { tabIds ->
                        if (booking.legs.any { leg -> leg.hasReturnLeg }) {
                            tabIds.add(R.string.booking_return)
                        }
                    }
                    findViewById<TabLayout>(R.id.tl_booking_legs).run {
                        setTabs(*tabIds.toIntArray())
                    }
                    // getTabAt(1) is null when only the outbound tab exists, and the safe call
                    // then selects nothing.
                    if (initialLegType == LegType.RETURN) {
                        findViewById<TabLayout>(R.id.tl_booking_legs).getTabAt(1)?.select()
                    }
                    findViewById<CompCheckIn>(R.id.comp_checkin_expand).setOnClickListener {
                    }


                    findViewById<CompSectionIcons>(R.id.section_passenger_details_expand)
                        .setOnClickListener {

                        }
                    findViewById<CompSectionIcons>(R.id.section_vehicles_details_expand)
                        .setOnClickListener {

                        }
                    findViewById<CompSectionIcons>(R.id.section_pets_details_expand)
                        .setOnClickListener {

                        }
                    findViewById<CompSectionIcons>(R.id.section_onboard_details_expand)
                        .setOnClickListener {

                        }
                    // Deactivated when amending is not allowed or has no redirect URL
                    findViewById<Button>(R.id.btn_amend_booking).run {
                        // isActivated drives the button's activated-state styling. The listener is
                        // replaced with a no-op, not left as it was, so a listener from an earlier
                        // emission cannot keep navigating.
                        if (!booking.isBookingAllowAmend || booking.changeBookingRedirectUrl.isNullOrBlank()) {
                            isActivated = false
                            setOnClickListener {

                            }
                        } else {
                            isActivated = true
                            setOnClickListener {
                                navigateToAmendBooking(booking.changeBookingRedirectUrl)
                            }
                        }
                    }
                    findViewById<Button>(R.id.btn_cancel_booking).run {
                        // Same rule as the amend button: deactivated when cancelling is not
                        // allowed or no redirect URL is set.
                        if (!booking.isBookingAllowCancel || booking.cancelBookingRedirectUrl.isNullOrBlank()) {
                            isActivated = false
                            setOnClickListener {

                            }
                        } else {
                            isActivated = true
                            setOnClickListener {
                                navigateToCancelBooking(booking.cancelBookingRedirectUrl)
                            }
                        }
                    }
                    // Opens the e-ticket info with the barcode data that the barcode component
                    // reports.
                    findViewById<CompBarcode>(R.id.comp_barcode_ticket_expanded)
                        .setOnMoreInfoListener { data ->
                            launchEticketInfo(data)
                        }
                }
            }, { error ->
                view.showError(error)
            }, { isLoading ->
                requireView().findViewById<ProgressBar>(R.id.pb_booking_details)
                    .visibility = if (isLoading) View.VISIBLE else View.GONE
            })
        }.loadBookingDetails(bookingId)
    }

    /**
     * Prefixes the number to the plural form chosen for that quantity: 1 passenger selects the
     * singular form, and 0 or 3 select whatever form the locale's plural rules give for that
     * count.
     */
    fun buildQuantityString(pluralsResId: Int, quantity: Int): String {
        return "$quantity ${resources.getQuantityString(pluralsResId, quantity)}"
    }

    /**
     * The message is rendered as HTML. The OK button only closes the dialog, and nothing is shown
     * while the fragment has no context.
     */
    private fun showDialog(string: String?) {
        context?.let {
            AlertDialog.Builder(it).setMessage(Html.fromHtml(string)).setPositiveButton(
                R.string.ok
            ) { _, _ ->

            }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this fragment as the booking detail screen through BaseFragment's setScreen once
        // it is created.
        setScreen(ScreenName.BOOKING_DETAIL)
    }
}
