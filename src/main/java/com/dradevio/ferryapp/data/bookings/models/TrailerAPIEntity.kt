/*
 * Nullable trailer length and height, each held as an Int.
 */
package com.dradevio.ferryapp.data.bookings.models

data class TrailerAPIEntity(val length: Int?, val height: Int?)
