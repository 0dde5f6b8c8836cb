/*
 * View for one reference number. Its Entity type titles it as an operator or a booking reference,
 * and the booking type goes into a third text view.
 */
package com.dradevio.ferryapp.presentation.bookings.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradevio.ferryapp.R
import com.dradevio.ferryapp.util.setUpComponent

class CompReferenceNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class CompReferenceNumberType { OPERATOR, BOOKING }

    /**
     * Only type is required; operatorCode matters only for OPERATOR titles.
     */
    data class Entity(
        val type: CompReferenceNumberType,
        val number: String?,
        val operatorCode: String? = null,
        val bookingType: String? = null,
        val isBookingReference: Boolean = false
    )

    init {
        setUpComponent(R.layout.comp_reference_number, attrs)
    }

    fun setData(data: Entity) {
        // The when is an expression over the enum, so a new type constant will not compile without
        // its own title. A null operatorCode becomes an empty argument to the operator title
        // format.
        findViewById<TextView>(R.id.tv_comp_reference_title).text = when (data.type) {
            CompReferenceNumberType.OPERATOR -> resources.getString(R.string.reference_operator, data.operatorCode ?: "")
            CompReferenceNumberType.BOOKING -> resources.getString(R.string.reference_booking)
        }
        findViewById<TextView>(R.id.tv_comp_reference_number).text = data.number
        findViewById<TextView>(R.id.tv_comp_reference_booking).text = data.bookingType
    }
}
