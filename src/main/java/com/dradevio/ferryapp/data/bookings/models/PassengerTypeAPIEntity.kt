/*
 * A nullable id and name pair for a passenger type.
 */
package com.dradevio.ferryapp.data.bookings.models

data class PassengerTypeAPIEntity(val id: Int?, val name: String?)
