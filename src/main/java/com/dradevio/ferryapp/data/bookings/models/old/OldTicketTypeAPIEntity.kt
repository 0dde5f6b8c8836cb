/*
 * Holds one ticket type's tariff, price, fee and amend or cancel flags as plain values, with id
 * the only field that can never be null.
 */
package com.dradevio.ferryapp.data.bookings.models.old

/**
 * Being a data class, equality compares all thirteen properties, so two entries with the same id
 * but any other differing field are unequal.
 */
data class OldTicketTypeAPIEntity(
    val tariffPromotion: String?,
    val isRefundFeeCharged: Boolean?,
    val description: String?,
    val tariffFlexibility: String?,
    val setByTicketType: Boolean?,
    val compulsoryAccommodationId: Int?,
    val isAmendmentFeeCharged: Boolean?,
    val price: Double?,
    val isCancellable: Boolean?,
    val name: String?,
    val messages: List<String>?,
    val id: Long,
    val isAmendable: Boolean?
)
