/*
 * Holds only a nullable passenger type name.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldPassengerTypeAPIEntity(val name: String?)
