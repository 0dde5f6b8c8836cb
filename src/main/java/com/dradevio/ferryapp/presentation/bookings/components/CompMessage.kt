/*
 * Banner view with a message text, an icon and a background colour; setData both fills it and
 * makes it visible.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class CompMessage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * icon is a drawable resource id, while backgroundColor is a resolved colour value, not a
     * resource id.
     */
    data class Item(val text: String, val icon: Int, val backgroundColor: Int, val isIconTinted: Boolean)

    init {
        setUpComponent(R.layout.comp_message, attrs)
    }

    /**
     * Shows the message; a tinted icon takes the dark primary colour.
     */
    fun setData(data: Item) {
        // Made visible on every call, so a banner hidden earlier reappears once data is set.
        visibility = View.VISIBLE
        setBackgroundColor(data.backgroundColor)
        findViewById<TextView>(R.id.tv_comp_message).text = data.text
        findViewById<ImageView>(R.id.iv_comp_message_icon).apply {
            setImageResource(data.icon)
            // A null tint list clears any earlier tint, so a reused banner drops its tint when
            // isIconTinted is false.
            ImageViewCompat.setImageTintList(
                this,
                if (data.isIconTinted) ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_dark)) else null
            )
        }
    }
}
