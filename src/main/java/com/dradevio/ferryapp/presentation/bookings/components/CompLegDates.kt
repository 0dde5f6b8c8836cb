/*
 * View that shows a leg's departure and arrival date-times under localized labels. It reads the
 * Item's strings through parseDateTime and formats them with a single ThreeTenBP pattern.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.util.parseDateTime
import com.dradevio.ferryapp.util.setUpComponent
import org.threeten.bp.format.DateTimeFormatter

class CompLegDates @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * depart and arrive are ISO local date-times.
     */
    data class Item(
        val depart: String?,
        val arrive: String?,
        val isLandLegOfCombinedBooking: Boolean,
        val isCombinedBooking: Boolean
    )

    init {
        /**
         * setUpComponent receives the layout whose ids setData later looks up, so it runs at
         * construction.
         */
        setUpComponent(R.layout.comp_leg_dates, attrs)
    }

    /**
     * A missing or malformed date-time shows an empty value after its label.
     */
    fun setData(data: Item) {
        // Short weekday, two-digit day, short month, four-digit year, then 24-hour time, using the
        // default locale's names.
        val formatter = DateTimeFormatter.ofPattern("EEE dd MMM yyyy, HH:mm")
        // The formatted text fills a placeholder in the string resource, so the label stays even
        // when the value is empty.
        findViewById<TextView>(R.id.tv_comp_leg_dates_depart).text =
            resources.getString(R.string.leg_dates_depart, parseDateTime(data.depart)?.format(formatter) ?: "")
        findViewById<TextView>(R.id.tv_comp_leg_dates_arrive).text =
            resources.getString(R.string.leg_dates_arrive, parseDateTime(data.arrive)?.format(formatter) ?: "")
    }
}
