/*
 * Component set-up helpers: setUpComponent inflates a layout into a ConstraintLayout and gives it
 * full-width params. Then loadAttributes overwrites those params with any layout_width or
 * layout_height given in XML.
 */
package com.dradevio.ferryapp.util

import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R

/**
 * Applies the layout size given in the attributes over the default layout params a component sets
 * for itself; without attributes the defaults stay.
 */
fun loadAttributes(view: View, attrs: AttributeSet?) {
    if (attrs == null) return
    val typedArray = view.context.obtainStyledAttributes(
        attrs, intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)
    )
    // Without params nothing is applied, so setUpComponent sets its params before calling this.
    view.layoutParams?.apply {
        // getLayoutDimension gives back the current value when the attribute is absent, and
        // MATCH_PARENT or WRAP_CONTENT for those keywords.
        width = typedArray.getLayoutDimension(0, width)
        height = typedArray.getLayoutDimension(1, height)
    }
    typedArray.recycle()
}

/**
 * A component's set-up: its layout inflated into it, full width, the attributes loaded and, when
 * padded, cell_spacing padding all round.
 */
fun ConstraintLayout.setUpComponent(@LayoutRes layout: Int, attrs: AttributeSet?, padded: Boolean = true) {
    View.inflate(context, layout, this)
    layoutParams = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    loadAttributes(this, attrs)
    if (padded) {
        resources.getDimensionPixelSize(R.dimen.cell_spacing).let { setPadding(it, it, it, it) }
    }
}
