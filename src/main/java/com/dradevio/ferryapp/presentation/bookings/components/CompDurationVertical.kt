/*
 * A vertical leg summary that shows the total duration plus the departure and arrival time, date,
 * port and address. It is built the same way as the horizontal variant: it inflates, loads
 * attributes and pads, then setData fills each labelled TextView from one LegsItemViewEntity. The
 * duration text passes through a string resource and HTML parsing, so the resource can style it.
 * Times are formatted as HH:mm and dates as dd/MM/yyyy from the same toDateTime() value.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.util.DateFormatters
import com.dradevio.ferryapp.util.loadAttributes

class CompDurationVertical @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.comp_duration_vertical, this).also { view ->
            view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            loadAttributes(view, attrs)

            view.resources.getDimensionPixelSize(R.dimen.cell_spacing).let { padding ->
                view.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * Any value that is not a LegsItemViewEntity, null included, makes the cast throw.
     */
    fun setData(data: Any?) {
        setData(data as LegsItemViewEntity)
    }

    fun setData(data: LegsItemViewEntity) {
        // A null duration leaves the total label untouched. Otherwise 45 minutes becomes "0h 45m",
        // because whole hours come from integer division and the remainder gives the minutes.
        data.durationMinutes?.let {
            val hours = it / 60
            val minutes = it % 60
            findViewById<TextView>(R.id.tv_comp_duration_total).apply {
                // The flags-taking fromHtml overload exists only from API 24 (N). Older devices
                // fall back to the single-argument form, so both branches parse the same formatted
                // string.
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        resources.getString(
                            R.string.booking_trip_duration,
                            "${hours}h ${minutes}m"
                        ),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml(
                        resources.getString(
                            R.string.booking_trip_duration,
                            "${hours}h ${minutes}m"
                        )
                    )
                }
            }
        }

        // Each time and date field parses departTime or arriveTime separately. An unparseable
        // value leaves that field empty rather than failing.
        findViewById<TextView>(R.id.tv_comp_time_depart).apply {
            text = data.departTime.toDateTime()?.toString(
                DateFormatters.pattern("HH:mm")
            )
        }

        findViewById<TextView>(R.id.tv_comp_port_depart).apply {
            // Ports and addresses are assigned as they are, so a null value empties the label.
            text = data.departPort
        }

        findViewById<TextView>(R.id.tv_comp_date_depart).apply {
            text = data.departTime.toDateTime()?.toString(
                DateFormatters.pattern("dd/MM/yyyy")
            )
        }

        findViewById<TextView>(R.id.tv_comp_address_depart).apply {
            text = data.departAddress
        }

        findViewById<TextView>(R.id.tv_comp_time_arrive).apply {
            text = data.arriveTime.toDateTime()?.toString(
                DateFormatters.pattern("HH:mm")
            )
        }

        findViewById<TextView>(R.id.tv_comp_port_arrive).apply {
            text = data.arrivePort
        }

        findViewById<TextView>(R.id.tv_comp_date_arrive).apply {
            text = data.arriveTime.toDateTime()?.toString(
                DateFormatters.pattern("dd/MM/yyyy")
            )
        }

        findViewById<TextView>(R.id.tv_comp_address_arrive).apply {
            text = data.arriveAddress
        }
    }
}
