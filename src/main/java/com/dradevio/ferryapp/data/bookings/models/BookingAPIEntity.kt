package com.dradevio.ferryapp.data.bookings.models

import com.dradevio.ferryapp.data.bookings.models.old.OldLegsItemAPIEntity
import com.dradevio.ferryapp.presentation.recommendations.RecommendationViewEntity

/**
 * legETickets holds each leg's e-ticket in the order of legs; eTicket is one for the whole booking.
 */
data class BookingAPIEntity(
    val id: Long,
    val bookingDate: String?,
    val bookingType: String?,
    val legs: List<OldLegsItemAPIEntity>?,
    val operatorReferenceNumber: String?,
    val referenceNumbers: List<String>?,
    val eTicket: ETicketAPIEntity?,
    val legETickets: List<ETicketAPIEntity>?,
    val showReturnRouteMessage: Boolean?,
    val isAmendable: Boolean?,
    val amendUrl: String?,
    val isCancellable: Boolean?,
    val cancelUrl: String?,
    val hasVoucher: Boolean?,
    val recommendation: RecommendationViewEntity?
)
