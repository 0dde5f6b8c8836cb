/*
 * Exercises the booking components on their own, outside any screen. It covers barcode drawing,
 * validation and the saved expanded state. It also covers on-board items per type and the barcode
 * visibility of the compact leg section. Each component is built from a themed context, with
 * attributes made by Robolectric's AttributeSet builder where XML would supply them.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.graphics.drawable.BitmapDrawable
import android.os.Parcelable
import android.util.SparseArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.data.bookings.models.old.OldOperatorAPIEntity
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.presentation.bookings.details.onboard.OnBoardItemViewEntity
import com.dradevio.ferryapp.presentation.bookings.details.onboard.OnBoardType
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    /**
     * AppTheme is applied so that theme attributes referenced by the components' layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Only hasEticket varies between calls; the barcode value AB12 passes isBarcodeValid.
     */
    private fun leg(hasEticket: Boolean) = LegsItemViewEntity(
        1, false, OldOperatorAPIEntity("OP", "Operator"), "2026-08-01T10:00:00", "2026-08-01T12:15:00",
        LocalDateTime(2026, 8, 1, 10, 0), LocalDateTime(2026, 8, 1, 12, 15), 135,
        "Dover", null, 1, null, "Calais", null, 2, null, null, null, null,
        null, null, null, null, null, hasEticket, "AB12", 1
    )

    /**
     * The fixed id matters: hierarchy state is saved and restored per view id, so both instances
     * share it.
     */
    private fun expandableBarcode(parent: FrameLayout) = CompBarcode(
        context, Robolectric.buildAttributeSet().addAttribute(R.attr.expandable, "true").build()
    ).also { it.id = R.id.leg_compact_barcode; parent.addView(it) }

    @Test
    fun barcodeDrawsEveryTypeAndRejectsSpaces() {
        val barcode = CompBarcode(context)
        for (type in 0..5) {
            // Cleared each round, so the check proves that this setData drew a new bitmap.
            barcode.findViewById<ImageView>(R.id.iv_barcode).setImageDrawable(null)
            barcode.setData(CompBarcode.CompBarcodeData(type, "123456789012"))
            assertTrue(barcode.findViewById<ImageView>(R.id.iv_barcode).drawable is BitmapDrawable)
        }
        assertEquals("123456789012", barcode.findViewById<TextView>(R.id.tv_barcode).text.toString())
        assertTrue(CompBarcode.isBarcodeValid("AB12"))
        // A space makes a value invalid.
        assertFalse(CompBarcode.isBarcodeValid("AB 12"))
    }

    @Test
    fun barcodeToggleNotifiesAndExpandedStateSurvivesRestore() {
        val first = FrameLayout(context)
        // Stays null unless the listener fires.
        var expanded: Boolean? = null
        expandableBarcode(first).run {
            setOnExpandedStateChangedListener { expanded = it }
            // A tap on the title container toggles expansion and reports the new state.
            findViewById<View>(R.id.title_container).performClick()
        }
        assertEquals(true, expanded)
        val state = SparseArray<Parcelable>().also { first.saveHierarchyState(it) }

        val second = FrameLayout(context)
        val restored = expandableBarcode(second)
        // A fresh expandable barcode starts collapsed.
        assertEquals(View.GONE, restored.findViewById<View>(R.id.expanded_content).visibility)
        // Restoring the first instance's state expands the second.
        second.restoreHierarchyState(state)
        assertEquals(View.VISIBLE, restored.findViewById<View>(R.id.expanded_content).visibility)
    }

    @Test
    fun onBoardItemShowsIconTitleAndQuantityPerType() {
        val item = CompOnBoardItem(context)
        // Sets the data, then reads the resource the icon came from, the title and the quantity.
        fun check(data: OnBoardItemViewEntity, icon: Int, title: String, quantity: String) {
            item.setData(data)
            val drawable = item.findViewById<ImageView>(R.id.iv_booking_onboard_details_icon).drawable
            // Robolectric's shadow records the resource id a drawable was made from.
            assertEquals(icon, shadowOf(drawable).createdFromResId)
            assertEquals(title, item.findViewById<TextView>(R.id.tv_booking_onboard_details_title).text.toString())
            assertEquals(quantity, item.findViewById<TextView>(R.id.tv_booking_onboard_details_quantity).text.toString())
        }
        // Meal and Accommodation titles come from the type and Item's from its text. The quantity
        // is the first number when set, else the second, else 0.
        check(OnBoardItemViewEntity(OnBoardType.Meal, 2, 1, "Breakfast"), R.drawable.ic_feature_breakfast_24dp, "Meal", "2")
        check(OnBoardItemViewEntity(OnBoardType.Accommodation, null, 1, "Cabin"), R.drawable.ic_feature_bed_outline, "Accommodation", "1")
        check(OnBoardItemViewEntity(OnBoardType.Item, null, null, "Bike"), R.drawable.ic_info_24dp, "Bike", "0")
    }

    @Test
    fun sectionShowsBarcodeOnlyForLegWithEticket() {
        val section = SectionTicketLegCompact(context)
        section.setData(SectionTicketLegCompact.LegData(leg(hasEticket = true), "01 August 2026", false, false))
        // The same section flips its barcode between visible and gone as the data changes.
        assertEquals(View.VISIBLE, section.findViewById<View>(R.id.leg_compact_barcode).visibility)
        section.setData(SectionTicketLegCompact.LegData(leg(hasEticket = false), "01 August 2026", false, false))
        assertEquals(View.GONE, section.findViewById<View>(R.id.leg_compact_barcode).visibility)
        // A visibility given as an attribute is kept, not reset by the constructor.
        val declared = SectionTicketLegCompact(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.visibility, "gone").build())
        assertEquals(View.GONE, declared.visibility)
    }
}
