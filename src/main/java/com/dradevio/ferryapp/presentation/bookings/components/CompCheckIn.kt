/*
 * View that states when check-in closes for a departure, formatted with ThreeTenBP, or shows a
 * fallback string when the departure is unknown.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class CompCheckIn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setUpComponent(R.layout.comp_check_in, attrs)
    }

    /**
     * Check-in closes at departure: the departure time is shown, or a label when it is unknown.
     */
    fun setData(departure: LocalDateTime?) {
        findViewById<TextView>(R.id.tv_comp_check_in).text = departure?.let {
            // The pattern gives 24-hour time, then the day and the short month name, in the
            // default locale.
            resources.getString(R.string.check_in_before, it.format(DateTimeFormatter.ofPattern("HH:mm, dd MMM")))
        } ?: resources.getString(R.string.check_in_unknown)
    }
}
