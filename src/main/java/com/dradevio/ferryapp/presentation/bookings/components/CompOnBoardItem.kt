/*
 * Renders one on-board entry, such as a meal, accommodation or other item, as an icon, a title, a
 * description and a quantity. Construction inflates the layout and pads the top, bottom and left
 * edges with the cell spacing. setData always sets the quantity, then picks the icon and the text
 * layout by the entry's OnBoardType. Every branch sets all three views, so a reused view shows no
 * leftover values from an earlier type.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.details.onboard.OnBoardItemViewEntity
import com.dradevio.ferryapp.presentation.bookings.details.onboard.OnBoardType
import com.dradevio.ferryapp.util.loadAttributes

class CompOnBoardItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.comp_booking_onboard_details, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        loadAttributes(this, attrs)

        // Only the right edge keeps its existing padding; the other three sides take the cell
        // spacing.
        resources.getDimensionPixelSize(R.dimen.cell_spacing).let { padding ->
            setPadding(padding, padding, paddingRight, padding)
        }
    }

    /**
     * Any value that is not an OnBoardItemViewEntity, null included, makes the cast throw.
     */
    fun setData(data: Any?) {
        setData(data as OnBoardItemViewEntity)
    }

    fun setData(data: OnBoardItemViewEntity) {
        findViewById<TextView>(R.id.tv_booking_onboard_details_quantity).apply {
            // The quantity falls back from quantity to defaultQuantity and then to 0. For example,
            // null and 3 show "3".
            text = (data.quantity ?: data.defaultQuantity ?: 0).toString()
        }

        when (data.type) {
            // Meals and accommodation use a fixed resource string as the title and move the
            // entity's own title into the description line.
            OnBoardType.Meal -> {
                findViewById<ImageView>(R.id.iv_booking_onboard_details_icon).apply {
                    setImageResource(R.drawable.ic_feature_breakfast_24dp)
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_title).apply {
                    text = resources.getString(R.string.onboard_details_meal)
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_description).apply {
                    text = data.title
                }
            }
            OnBoardType.Accommodation -> {

                findViewById<ImageView>(R.id.iv_booking_onboard_details_icon).apply {
                    setImageResource(R.drawable.ic_feature_bed_outline)
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_title).apply {
                    text = resources.getString(R.string.onboard_details_accommodation)
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_description).apply {
                    text = data.title
                }
            }
            // Generic items show the entity title as the heading and a fixed dash placeholder in
            // the description.
            OnBoardType.Item -> {
                findViewById<ImageView>(R.id.iv_booking_onboard_details_icon).apply {
                    setImageResource(R.drawable.ic_info_24dp)
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_title).apply {
                    text = data.title
                }

                findViewById<TextView>(R.id.tv_booking_onboard_details_description).apply {
                    text = " ----- "
                }
            }
        }
    }
}
