/*
 * Groups seven lists of reference records, such as ports, routes, countries and currencies, into
 * one immutable object.
 */
package com.dradevio.ferryapp.data.update.models

import com.dradevio.ferryapp.data.bookings.models.PortAPIEntity
import com.dradevio.ferryapp.data.countries.models.CountryAPIEntity

/**
 * As a data class, equals and hashCode compare all seven lists element by element.
 */
data class BaseDataAPIEntity (
    val port: List<PortAPIEntity>,
    val route: List<RouteAPIEntity>,
    val country: List<CountryAPIEntity>,
    val vehicle_type: List<VehicleTypeAPIEntity>,
    val currency: List<CurrencyAPIEntity>,
    val contact: List<ContactAPIEntity>,
    val locale: List<LocaleAPIEntity>
)
