package com.dradevio.ferryapp.util

import android.util.AttributeSet
import android.view.View

/**
 * Applies the layout size given in the attributes over the default layout params a component sets
 * for itself; without attributes the defaults stay.
 */
fun loadAttributes(view: View, attrs: AttributeSet?) {
    if (attrs == null) return
    val typedArray = view.context.obtainStyledAttributes(
        attrs, intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)
    )
    view.layoutParams?.apply {
        width = typedArray.getLayoutDimension(0, width)
        height = typedArray.getLayoutDimension(1, height)
    }
    typedArray.recycle()
}
