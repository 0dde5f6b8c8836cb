/*
 * A view that draws nothing of its own: every constructor, including the ones JvmOverloads makes
 * for XML inflation, sets bg_ticket_tear as its background.
 */
package com.dradevio.ferryapp.presentation.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dradevio.ferryapp.R

/**
 * The torn edge between two ticket sections.
 */
class TicketTear @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.bg_ticket_tear)
    }
}
