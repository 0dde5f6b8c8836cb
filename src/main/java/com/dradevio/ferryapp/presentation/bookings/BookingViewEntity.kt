/*
 * Screen-ready booking built by BookingByIdMapper. Nullable service flags become plain Booleans,
 * legs become numbered LegsItemViewEntity items, and the reference list gets its own wrapper.
 */
package com.dradevio.ferryapp.presentation.bookings

import com.dradevio.ferryapp.data.bookings.models.ETicketAPIEntity
import com.dradevio.ferryapp.presentation.recommendations.RecommendationViewEntity

/**
 * bookingDate is the booking's date, as an ISO local date-time.
 */
data class BookingViewEntity(
    val id: Long,
    val bookingDate: String?,
    val bookingType: String?,
    val legs: List<LegsItemViewEntity>,
    val outboundOperatorReferenceNumber: String?,
    val referenceNumbers: ReferenceNumbersViewEntity?,
    val eTicket: ETicketAPIEntity?,
    val topMessageShowReturnRouteMessageFlag: Boolean?,
    val isBookingAllowAmend: Boolean,
    val changeBookingRedirectUrl: String?,
    val isBookingAllowCancel: Boolean,
    val cancelBookingRedirectUrl: String?,
    val hasVoucher: Boolean,
    val recommendation: RecommendationViewEntity?
)

/**
 * Wraps the service's referenceNumbers list; the mapper leaves the whole wrapper null when that
 * list is null.
 */
data class ReferenceNumbersViewEntity(val numbers: List<String>)
