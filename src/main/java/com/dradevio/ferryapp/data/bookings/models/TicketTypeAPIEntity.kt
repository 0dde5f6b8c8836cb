/*
 * Describes one ticket type option: its ids, name and messages, flags for amendment, cancellation
 * and fees, prices and price differences in operator and selected currency, and tariff strings.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Every field is non-null and has no default, so a value must be given for each when constructing;
 * being a data class, equality and copy cover all fields.
 */
data class TicketTypeAPIEntity (
    val compulsoryAccommodationId: Int,
    val description: String,
    val id: Long,
    val isAmendable: Boolean,
    val isAmendmentFeeCharged: Boolean,
    val isCancellable: Boolean,
    val isRefundFeeCharged: Boolean,
    val messages: List<String>,
    val name: String,
    val priceDifferenceInOperatorCurrency: Double,
    val priceDifferenceInSelectedCurrency: Double,
    val priceInOperatorCurrency: Double,
    val priceInSelectedCurrency: Double,
    val setByTicketType: Boolean,
    val tariffBand: String,
    val tariffFlexibility: String,
    val tariffPromotion: String,
    val tariffType: String
)
