package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.loadAttributes

class CompOperator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class CompOperatorItem(val code: String?, val name: String?, val date: String?)

    init {
        inflate(context, R.layout.comp_operator, this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        loadAttributes(this, attrs)

        resources.getDimensionPixelSize(R.dimen.cell_spacing).let { padding ->
            setPadding(padding, padding, padding, padding)
        }
    }

    fun setData(data: CompOperatorItem) {
        findViewById<TextView>(R.id.tv_comp_operator_name).text = data.name
        findViewById<TextView>(R.id.tv_comp_operator_code).text = data.code
        findViewById<TextView>(R.id.tv_comp_operator_date).text = data.date
    }
}
