/*
 * A custom ConstraintLayout that shows one leg's departure and arrival clock times with its total
 * duration on a horizontal time bar. Construction inflates the layout into this view, applies XML
 * attributes and sets equal cell padding on all sides. Afterwards the owner calls setData to fill
 * the text views and the child SubCompTimeBarHorizontal.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.util.DateFormatters
import com.dradevio.ferryapp.util.loadAttributes

class CompDurationHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Because the layout is attached to this view, the returned view is this component, so the
        // layout params and padding below apply to the component itself.
        inflate(context, R.layout.comp_duration_horizontal, this).also { view ->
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
     * Untyped entry point for generic binders; any value that is not a LegsItemViewEntity,
     * including null, makes the cast throw.
     */
    fun setData(data: Any?) {
        setData(data as LegsItemViewEntity)
    }

    fun setData(data: LegsItemViewEntity) {
        findViewById<TextView>(R.id.tv_comp_time_depart).apply {
            // When toDateTime() gives null, the safe call sets the text to null and clears the
            // field.
            text = data.departTime.toDateTime()?.toString(
                DateFormatters.pattern("HH:mm")
            )
        }

        findViewById<TextView>(R.id.tv_time_end).apply {
            text = data.arriveTime.toDateTime()?.toString(
                DateFormatters.pattern("HH:mm")
            )
        }

        // With no duration, the bar keeps whatever text it already had. For 135 minutes, hours is
        // 2 and minutes is 15, giving "2h 15m".
        data.durationMinutes?.let {
            val hours = it / 60
            val minutes = it % 60
            findViewById<SubCompTimeBarHorizontal>(R.id.sub_comp_time_bar).apply {
                setData("${hours}h ${minutes}m")
            }
        }
    }
}
