package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.loadAttributes

class SubCompTimeBarHorizontal @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.sub_comp_time_bar_horizontal, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        loadAttributes(this, attrs)
    }

    fun setData(duration: String) {
        findViewById<TextView>(R.id.tv_sub_comp_time_bar).text = duration
    }
}
