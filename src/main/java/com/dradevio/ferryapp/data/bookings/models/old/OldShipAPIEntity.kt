/*
 * Holds only a nullable ship name.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldShipAPIEntity(val name: String?)
