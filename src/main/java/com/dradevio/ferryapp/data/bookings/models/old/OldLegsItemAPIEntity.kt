/*
 * Holds an immutable set of port, schedule, timing and flag values, plus lists and single
 * instances of other Old-prefixed entities.
 */
package com.dradevio.ferryapp.data.bookings.models.old

/**
 * Every property is nullable and has no default, so callers must supply all 26 arguments, passing
 * null where a value is absent. The generated componentN functions follow this declaration order,
 * so reordering properties changes positional construction and destructuring.
 */
data class OldLegsItemAPIEntity(
    val pets: List<OldPetsItemAPIEntity>?,
    val departurePortName: String?,
    val residentDiscount: OldResidentDiscountAPIEntity?,
    val ship: OldShipAPIEntity?,
    val vehicles: List<OldVehiclesItemAPIEntity>?,
    val extras: List<OldExtrasItemAPIEntity>?,
    val operator: OldOperatorAPIEntity?,
    val arrivalPortCode: String?,
    val routeId: Int?,
    val isAccommodationCompulsory: Boolean?,
    val departureDateTime: String?,
    val arrivalDateTime: String?,
    val arrivalPortId: Int?,
    val departurePortCode: String?,
    val passengers: List<OldPassengersItemAPIEntity>?,
    val flightInformationRequired: Boolean?,
    val latestCheckInMinutes: Int?,
    val ticketType: OldTicketTypeAPIEntity?,
    val flightInformation: OldFlightInformationAPIEntity?,
    val durationMinutes: Int?,
    val isReturnLeg: Boolean?,
    val timetableId: Int?,
    val accommodation: List<OldAccommodationItemAPIEntity>?,
    val departurePortId: Int?,
    val arrivalPortName: String?,
    val meals: List<OldMealsItemAPIEntity>?
)
