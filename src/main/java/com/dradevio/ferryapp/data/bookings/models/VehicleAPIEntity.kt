/*
 * Holds one vehicle's booking details as an immutable value, with sizes, identifiers, registration
 * and an optional trailer that may be null.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Being a data class, equality and copy cover every field listed here, trailer included.
 */
data class VehicleAPIEntity(
    val additionalHeight: Int,
    val additionalLength: Int,
    val description: String,
    val isRental: Boolean,
    val make: String,
    val makeModelId: Int,
    val model: String,
    val registrationNumber: String,
    val trailer: TrailerAPIEntity?,
    val typeId: Int,
    val vehicleHeight: Int,
    val vehicleId: Int,
    val vehicleLength: Int
)
