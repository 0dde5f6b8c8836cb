/*
 * A vehicle's description and registration number, listed per leg.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldVehiclesItemAPIEntity(val description: String?, val registrationNumber: String?)
