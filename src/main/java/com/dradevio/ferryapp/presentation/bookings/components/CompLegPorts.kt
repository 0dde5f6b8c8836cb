/*
 * Shows a leg's departure and arrival ports by filling two SubCompPort children. Setup inflates
 * the layout, sets full-width layout params, loads attributes, pads and then applies a background
 * drawable. setData maps the leg's port name, subtitle and id into a SubCompPortData for each
 * side.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.util.loadAttributes

class CompLegPorts @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.comp_journey_ports, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        loadAttributes(this, attrs)

        resources.getDimensionPixelSize(R.dimen.cell_spacing).let { padding ->
            setPadding(padding, padding, padding, padding)
        }

        background = ContextCompat.getDrawable(context, R.drawable.bg_hash)
    }

    /**
     * Any value that is not a LegsItemViewEntity, null included, makes the cast throw.
     */
    fun setData(data: Any?) {
        setData(data as LegsItemViewEntity)
    }

    fun setData(data: LegsItemViewEntity) {
        findViewById<SubCompPort>(R.id.subcom_port_depart).apply {
            // A missing name or subtitle becomes an empty string because SubCompPortData receives
            // non-null text here, while the port id is passed on unchanged and may be null.
            setData(
                SubCompPort.SubCompPortData(
                    title = data.departPort ?: "",
                    subTitle = data.departSubtitle ?: "",
                    portId = data.departPortId
                )
            )
        }

        findViewById<SubCompPort>(R.id.subcom_port_arrival).apply {
            setData(
                SubCompPort.SubCompPortData(
                    title = data.arrivePort ?: "",
                    subTitle = data.arriveSubtitle ?: "",
                    portId = data.arrivePortId
                )
            )
        }
    }

}
