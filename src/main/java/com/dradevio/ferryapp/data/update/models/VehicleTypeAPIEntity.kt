/*
 * A vehicle type's nullable id and name.
 */
package com.dradevio.ferryapp.data.update.models

data class VehicleTypeAPIEntity(val id: Int?, val name: String?)
