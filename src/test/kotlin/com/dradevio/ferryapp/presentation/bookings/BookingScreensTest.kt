package com.dradevio.ferryapp.presentation.bookings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dradevio.ferryapp.MainActivity
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.idleUntil
import com.dradevio.ferryapp.presentation.bookings.compact.BookingCompactViewModel
import com.dradevio.ferryapp.presentation.bookings.components.CompBarcode
import com.dradevio.ferryapp.presentation.bookings.components.CompLegPorts
import com.dradevio.ferryapp.presentation.bookings.components.CompSectionIcons
import com.dradevio.ferryapp.presentation.bookings.components.SubCompPort
import com.dradevio.ferryapp.presentation.bookings.details.etickets.ETicketInfoFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.WebServiceStandIn

@RunWith(RobolectricTestRunner::class)
class BookingScreensTest {
    private lateinit var activity: MainActivity
    /**
     * This is a getter rather than a stored value, because openBooking replaces activity.
     */
    private val navController: NavController
        get() = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)

    private fun openBooking(id: Long) {
        // Started before the activity, so the booking load it triggers has a server to reach.
        WebServiceStandIn.start()
        activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("ferryapp://booking/$id"))
        ).setup().get()
    }

    private fun openDetailsOfReturnLeg() {
        openBooking(2)
        // Goes straight to details, using the key spelled initalLegType as the screens read it; 1
        // picks the second leg, as the summary test shows.
        navController.navigate(R.id.navigation_booking_details, Bundle().apply {
            putLong("bookingId", 2)
            putInt("initalLegType", 1)
        })
        // Two tabs mean the booking has loaded and both legs are drawn.
        idleUntil { activity.findViewById<TabLayout>(R.id.tl_booking_legs)?.tabCount == 2 }
    }

    private fun departPort() = activity.findViewById<CompLegPorts>(R.id.comp_leg_ports_expand)
        .findViewById<SubCompPort>(R.id.subcom_port_depart).findViewById<TextView>(R.id.tv_sub_comp_port_title).text

    private fun count(section: Int) = activity.findViewById<CompSectionIcons>(section)
        .findViewById<TextView>(R.id.tv_comp_section_icons).text

    @Test
    fun summaryShowsEachLegAndATapOpensThatLegInTheDetails() {
        openBooking(2)
        // Elvis binds tighter than >, so a layout not yet present counts as zero children.
        idleUntil { activity.findViewById<LinearLayout>(R.id.ll_booking_legs)?.childCount ?: 0 > 0 }
        val legs = activity.findViewById<LinearLayout>(R.id.ll_booking_legs)
        assertEquals(2, legs.childCount)
        activity.findViewById<Button>(R.id.btn_amend_booking).performClick()
        assertEquals(R.id.navigation_booking_sailing_details, navController.currentDestination!!.id)
        // Taken before the summary is left, so its BookingCompactViewModel can be checked once the
        // details are shown.
        val compact = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

        // Row 1 is the second leg, and tapping it opens details with initalLegType 1.
        legs.getChildAt(1).performClick()
        idleUntil { activity.findViewById<TabLayout>(R.id.tl_booking_legs)?.tabCount == 2 }
        assertEquals(R.id.navigation_booking_details, navController.currentDestination!!.id)
        assertEquals(1, navController.currentBackStackEntry!!.arguments!!.getInt("initalLegType"))
        val tabs = activity.findViewById<TabLayout>(R.id.tl_booking_legs)
        assertEquals(1, tabs.selectedTabPosition)
        // Caen is where the second leg departs, so the screen shows the leg that was tapped.
        assertEquals("Caen", departPort())

        // Selecting tab 0 redraws the leg at once, so no idle is needed before reading it.
        tabs.getTabAt(0)!!.select()
        assertEquals("Portsmouth", departPort())
        // Counts are quantity texts: singular for 1, plural for 2.
        assertEquals("2 passengers", count(R.id.section_passenger_details_expand))
        assertEquals("1 vehicle", count(R.id.section_vehicles_details_expand))
        assertEquals("2 pets", count(R.id.section_pets_details_expand))
        // ViewModelProvider on the same fragment returns the view model that fragment already
        // holds. No observers left means the summary's view stopped watching the booking after it
        // was replaced.
        assertFalse(ViewModelProvider(compact)[BookingCompactViewModel::class.java].bookingResult.data.hasObservers())
    }

    @Test
    fun unknownBookingShowsTheErrorInADialog() {
        openBooking(99)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text
        // The message text doubles as the failure note, and it must carry the 404 status.
        assertTrue(message.toString(), message.contains("404"))
    }

    @Test
    fun eTicketInfoAndOnlyAllowedActionsOpenFromTheDetails() {
        openDetailsOfReturnLeg()
        activity.findViewById<CompBarcode>(R.id.comp_barcode_ticket_expanded)
            .findViewById<ImageView>(R.id.top_right_icon).performClick()
        // The dialog fragment is only in the manager after the looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .findFragmentByTag(ETicketInfoFragment::class.java.simpleName) as ETicketInfoFragment
        // REF123 is the second leg's e-ticket barcode, the leg these details show.
        assertEquals("REF123", dialog.requireArguments().getString("barcode"))
        dialog.dismiss()

        // Here amend leaves details as the current destination, unlike on the summary, while
        // cancel does navigate.
        activity.findViewById<Button>(R.id.btn_amend_booking).performClick()
        assertEquals(R.id.navigation_booking_details, navController.currentDestination!!.id)
        activity.findViewById<Button>(R.id.btn_cancel_booking).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_booking_cancel, navController.currentDestination!!.id)
        assertEquals("https://www.sample-site-uk.example/booking/2/cancel",
            navController.currentBackStackEntry!!.arguments!!.getString("webViewUrl"))
    }
}
