/*
 * Holds only a nullable pet count, listed per leg.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldPetsItemAPIEntity(val quantity: Int?)
