/*
 * View that shows one line of section text; init passes its layout to setUpComponent, and setData
 * writes the item's text.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class CompSectionIcons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class CompSectionIconsItem(val text: String)

    init {
        setUpComponent(R.layout.comp_section_icons, attrs)
    }

    /**
     * Each call overwrites the previous text; nothing else in the view changes.
     */
    fun setData(data: CompSectionIconsItem) {
        findViewById<TextView>(R.id.tv_comp_section_icons).text = data.text
    }
}
