/*
 * Holds one meal item from the bookings API; every field except id is nullable.
 */
package com.dradevio.ferryapp.data.bookings.models.old

/**
 * As a data class, equality compares all nine properties.
 */
data class OldMealsItemAPIEntity(
    val timeFrom: String?,
    val passengerType: OldPassengerTypeAPIEntity?,
    val quantity: Int?,
    val timeTo: String?,
    val showPrice: Boolean?,
    val price: Double?,
    val description: String?,
    val id: Long,
    val parentId: Int?
)
