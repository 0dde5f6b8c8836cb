/*
 * Sub-view that shows a port's title and subtitle from SubCompPortData.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class SubCompPort @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both strings are required; portId travels with the data, but setData shows only the two
     * strings.
     */
    data class SubCompPortData(val title: String, val subTitle: String, val portId: Int?)

    init {
        /**
         * Passes padded = false to setUpComponent, unlike the top-level Comp views, which use its
         * default.
         */
        setUpComponent(R.layout.sub_comp_port, attrs, padded = false)
    }

    fun setData(data: SubCompPortData) {
        findViewById<TextView>(R.id.tv_sub_comp_port_title).text = data.title
        findViewById<TextView>(R.id.tv_sub_comp_port_subtitle).text = data.subTitle
    }
}
