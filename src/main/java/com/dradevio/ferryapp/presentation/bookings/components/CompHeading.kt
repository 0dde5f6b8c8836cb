/*
 * Heading view with a title, an optional subtitle and an optional remote icon loaded through
 * Glide. Callers pass a CompHeadingItem to setData.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.util.setVisible
import com.dradevio.ferryapp.util.setUpComponent

class CompHeading @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only title is required; leaving subtitle or icon at its null default hides that view.
     */
    data class CompHeadingItem(val title: String, val subtitle: String? = null, val icon: String? = null)

    init {
        setUpComponent(R.layout.comp_heading, attrs)
    }

    /**
     * The subtitle and the icon (an image URL) are hidden when absent.
     */
    fun setData(data: CompHeadingItem) {
        findViewById<TextView>(R.id.tv_comp_heading_title).text = data.title
        findViewById<TextView>(R.id.tv_comp_heading_subtitle).apply {
            text = data.subtitle
            setVisible(data.subtitle != null)
        }
        findViewById<ImageView>(R.id.iv_comp_heading_icon).apply {
            setVisible(data.icon != null)
            // Glide.with(this) ties the request to the lifecycle of the view's host. With a null
            // icon, no load starts and the image view stays hidden.
            data.icon?.let { Glide.with(this).load(it).into(this) }
        }
    }
}
