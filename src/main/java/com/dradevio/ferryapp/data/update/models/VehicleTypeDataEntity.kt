/*
 * Same fields as VehicleTypeAPIEntity, kept as a separate type.
 */
package com.dradevio.ferryapp.data.update.models

data class VehicleTypeDataEntity(val id: Int?, val name: String?)
