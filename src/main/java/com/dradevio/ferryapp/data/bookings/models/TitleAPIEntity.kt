/*
 * A nullable id and name pair for a title, compared by value.
 */
package com.dradevio.ferryapp.data.bookings.models

data class TitleAPIEntity(val id: Int?, val name: String?)
