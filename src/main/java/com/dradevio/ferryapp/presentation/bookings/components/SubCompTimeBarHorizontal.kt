/*
 * Sub-view that shows one duration string; init sets it up unpadded, like SubCompPort.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class SubCompTimeBarHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        setUpComponent(R.layout.sub_comp_time_bar_horizontal, attrs, padded = false)
    }

    /**
     * duration arrives already formatted; this view does no time arithmetic, so callers own its
     * units and wording.
     */
    fun setData(duration: String) {
        findViewById<TextView>(R.id.tv_sub_comp_time_bar).text = duration
    }
}
