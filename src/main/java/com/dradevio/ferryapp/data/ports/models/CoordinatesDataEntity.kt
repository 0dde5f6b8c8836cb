/*
 * Nullable latitude and longitude, held as doubles.
 */
package com.dradevio.ferryapp.data.ports.models

data class CoordinatesDataEntity(val latitude: Double?, val longitude: Double?)
