/*
 * An extra's description and quantity, both nullable, held as a value.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldExtrasItemAPIEntity(val description: String?, val quantity: Int?)
