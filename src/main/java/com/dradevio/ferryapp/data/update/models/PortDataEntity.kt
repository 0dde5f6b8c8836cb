/*
 * A port's nullable id and name.
 */
package com.dradevio.ferryapp.data.update.models

data class PortDataEntity(val id: Int?, val name: String?)
