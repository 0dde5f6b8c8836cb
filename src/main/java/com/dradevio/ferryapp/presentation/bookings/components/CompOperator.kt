/*
 * View that shows an operator's name and code beside a date; setData copies each string from
 * CompOperatorItem as given.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class CompOperator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class CompOperatorItem(val code: String?, val name: String?, val date: String?)

    init {
        setUpComponent(R.layout.comp_operator, attrs)
    }

    /**
     * Null fields show as empty text, and date is displayed as passed, with no formatting here.
     */
    fun setData(data: CompOperatorItem) {
        findViewById<TextView>(R.id.tv_comp_operator_name).text = data.name
        findViewById<TextView>(R.id.tv_comp_operator_code).text = data.code
        findViewById<TextView>(R.id.tv_comp_operator_date).text = data.date
    }
}
