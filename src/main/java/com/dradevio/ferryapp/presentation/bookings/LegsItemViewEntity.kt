/*
 * One leg as the booking screens show it, filled by BookingByIdMapper from the service's leg and
 * its e-ticket. The mapper numbers orderNo from 1 and keeps both the raw date-time strings and
 * their Joda LocalDateTime parses. It sets departAddress, arriveAddress and iconUrl to null. The
 * e-ticket fields are never null: without a ticket, hasEticket is false and the barcode fields
 * take fallbacks.
 */
package com.dradevio.ferryapp.presentation.bookings

import com.dradevio.ferryapp.data.bookings.models.old.OldAccommodationItemAPIEntity
import com.dradevio.ferryapp.data.bookings.models.old.OldMealsItemAPIEntity
import com.dradevio.ferryapp.data.bookings.models.old.OldOperatorAPIEntity
import com.dradevio.ferryapp.data.bookings.models.old.OldPassengersItemAPIEntity
import com.dradevio.ferryapp.data.bookings.models.old.OldPetsItemAPIEntity
import com.dradevio.ferryapp.data.bookings.models.old.OldVehiclesItemAPIEntity
import org.joda.time.LocalDateTime

/**
 * hasReturnLeg is true for the return leg itself. The date-time strings are ISO local date-times;
 * departTime and arriveTime are the same instants parsed.
 */
data class LegsItemViewEntity(
    val orderNo: Int,
    val hasReturnLeg: Boolean,
    val operator: OldOperatorAPIEntity?,
    val departureDateTimeString: String?,
    val arrivalDateTimeString: String?,
    val departTime: LocalDateTime,
    val arriveTime: LocalDateTime,
    val durationMinutes: Int?,
    val departPort: String?,
    val departSubtitle: String?,
    val departPortId: Int?,
    val departAddress: String?,
    val arrivePort: String?,
    val arriveSubtitle: String?,
    val arrivePortId: Int?,
    val arriveAddress: String?,
    val portName: String?,
    val iconUrl: String?,
    val passenger: LegPassengerViewEntity?,
    val passengers: List<OldPassengersItemAPIEntity>?,
    val vehicles: List<OldVehiclesItemAPIEntity>?,
    val pets: List<OldPetsItemAPIEntity>?,
    val accommodation: List<OldAccommodationItemAPIEntity>?,
    val meal: List<OldMealsItemAPIEntity>?,
    val hasEticket: Boolean,
    val barcode: String,
    val barcodeTypeId: Int
)

/**
 * Holds the leg's ticket type name, which the mapper takes from leg.ticketType and which may be
 * null.
 */
data class LegPassengerViewEntity(val ticketVendorName: String?)
