/*
 * Immutable data holder for an extra's availability, texts, price, quantity and nullable type.
 */
package com.dradevio.ferryapp.data.bookings.models

data class ExtraAPIEntity(
    val availability: Int,
    val description: String,
    val descriptionWithPrice: String,
    val id: Long,
    val message: String,
    val price: Double,
    val quantity: Int,
    val type: TypeAPIEntity?
)
