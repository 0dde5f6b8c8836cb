/*
 * Holds one route as plain values: its id, name, two port ids, operators, and integer lists for
 * vehicles, trailers and currency.
 */
package com.dradevio.ferryapp.data.update.models

import com.dradevio.ferryapp.data.routes.models.OperatorDataEntity

/**
 * As a data class, equality and copying cover all eleven properties, comparing lists by their
 * contents.
 */
data class RouteDataEntity (
    val id: Int,
    val name: String,
    val outboundPortId: Int,
    val inboundPortId: Int,
    val operators: List<OperatorDataEntity>,
    val allowedVehicleTypes: List<Int>,
    val vehicleLengths: List<Int>,
    val vehicleHeights: List<Int>,
    val trailerLengths: List<Int>,
    val trailerHeights: List<Int>,
    val allowedCurrency: List<Int>
)
