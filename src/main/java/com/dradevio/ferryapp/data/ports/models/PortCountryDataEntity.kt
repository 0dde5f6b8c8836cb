/*
 * Holds one port with its country, coordinates and list of directions.
 */
package com.dradevio.ferryapp.data.ports.models

data class PortCountryDataEntity(
    val id: Int,
    val name: String,
    val countryId: Int,
    val countryName: String,
    val coordinates: CoordinatesDataEntity,
    val directions: List<DirectionDataEntity>
)
