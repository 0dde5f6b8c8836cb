/*
 * A passenger's first name and surname, which the mapper lists per leg.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldPassengersItemAPIEntity(val firstName: String?, val surname: String?)
