/*
 * Groups seven lists (ports, routes, countries, vehicle types, currencies, contacts and locales)
 * into one value.
 */
package com.dradevio.ferryapp.data.update.models

/**
 * As a data class, equals and hashCode compare all seven lists by their contents.
 */
data class BaseDataEntity(
    val port: List<PortDataEntity>,
    val route: List<RouteDataEntity>,
    val country: List<CountryDataEntity>,
    val vehicle_type: List<VehicleTypeDataEntity>,
    val currency: List<CurrencyDataEntity>,
    val contact: List<ContactDataEntity>,
    val locale: List<LocaleDataEntity>
)
