/*
 * Helpers for tabs whose tags carry title ids to a selection callback, for visibility, error
 * toasts and blending toward white, and for lenient ISO date-time parsing.
 */
package com.dradevio.ferryapp.presentation.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayout
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeParseException

/**
 * Lightens the color towards white by the factor (0 keeps it, 1 gives white).
 */
@Suppress("UNUSED_PARAMETER")
fun adjustColor(context: Context, color: Int, factor: Float): Int = ColorUtils.blendARGB(color, Color.WHITE, factor)

/**
 * One tab per title resource, the resource id kept as the tab's tag.
 */
fun TabLayout.setTabs(vararg titleRes: Int) {
    // Cleared first, so a second call replaces the tabs instead of adding to them.
    removeAllTabs()
    titleRes.forEach { addTab(newTab().setText(it).setTag(it)) }
}

fun TabLayout.onTabSelected(listener: (TabLayout.Tab, Int) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Tabs must carry an Int tag, as setTabs gives them; any other tag makes this cast throw.
        override fun onTabSelected(tab: TabLayout.Tab) = listener(tab, tab.tag as Int)
        // Unselect and reselect are ignored, so tapping the current tab again calls nothing.
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}

/**
 * A hidden view is gone, or only invisible when it keeps its space.
 */
fun View.setVisible(visible: Boolean, keepSpace: Boolean = false) {
    visibility = if (visible) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
}

fun View.showError(error: Throwable) {
    Toast.makeText(context, error.message ?: error.toString(), Toast.LENGTH_LONG).show()
}

/**
 * An ISO local date-time, or null when missing or malformed.
 */
fun parseDateTime(text: String?): LocalDateTime? = try {
    // LocalDateTime.parse takes forms like 2026-08-01T10:00:00, and null text gives null without
    // any parsing.
    text?.let { LocalDateTime.parse(it) }
} catch (e: DateTimeParseException) {
    null
}
