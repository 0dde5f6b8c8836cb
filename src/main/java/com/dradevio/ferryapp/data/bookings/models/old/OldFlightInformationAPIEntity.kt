/*
 * Holds only a nullable flight number string.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldFlightInformationAPIEntity(val flightNumber: String?)
