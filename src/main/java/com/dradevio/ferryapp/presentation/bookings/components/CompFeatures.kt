/*
 * Summarises what a leg carries as five numeric counters: passengers, pets, vehicles,
 * accommodation and meals. Unlike the duration components, the inflated view is not used directly;
 * layout params, attributes and padding are applied to this component. setData turns each nullable
 * list into a count, using list length for some features and summed quantities for others.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.presentation.bookings.LegsItemViewEntity
import com.dradevio.ferryapp.util.loadAttributes

class CompFeatures @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.comp_features, this)

        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )

        loadAttributes(this, attrs)

        resources.getDimensionPixelSize(R.dimen.cell_spacing).let { padding ->
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Any value that is not a LegsItemViewEntity, null included, makes the cast throw.
     */
    fun setData(data: Any?) {
        setData(data as LegsItemViewEntity)
    }

    fun setData(data: LegsItemViewEntity) {
        findViewById<TextView>(R.id.tv_feature_passengers).apply {
            // Passengers, vehicles and accommodation are counted by list length, and a null list
            // shows "0".
            text = (data.passengers?.size ?: 0).toString()
        }
        findViewById<TextView>(R.id.tv_feature_pets).apply {
            // Pets and meals add up each item's quantity, with a null quantity counting as 0. For
            // example, quantities 2, null and 1 show "3".
            text = (data.pets?.sumOf { petItem ->
                petItem.quantity ?: 0
            } ?: 0).toString()
        }
        findViewById<TextView>(R.id.tv_feature_vehicles).apply {
            text = (data.vehicles?.size ?: 0).toString()
        }
        findViewById<TextView>(R.id.tv_feature_accommodation).apply {
            text = (data.accommodation?.size ?: 0).toString()
        }
        findViewById<TextView>(R.id.tv_feature_meal).apply {
            text = (data.meal?.sumOf { mealItem ->
                mealItem.quantity ?: 0
            } ?: 0).toString()
        }
    }

}
