/*
 * One accommodation line of a leg: its description and quantity, both nullable.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldAccommodationItemAPIEntity(val description: String?, val quantity: Int?)
