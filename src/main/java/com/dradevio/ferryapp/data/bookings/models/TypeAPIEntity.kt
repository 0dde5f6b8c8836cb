/*
 * A generic nullable id and name pair, compared by value.
 */
package com.dradevio.ferryapp.data.bookings.models

data class TypeAPIEntity(val id: Int?, val name: String?)
