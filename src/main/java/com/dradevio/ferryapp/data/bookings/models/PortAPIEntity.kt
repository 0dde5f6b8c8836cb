/*
 * Carries one port's identity, address and coordinates as an immutable value.
 */
package com.dradevio.ferryapp.data.bookings.models

/**
 * Float coordinates keep about seven significant digits, fewer than Double.
 */
data class PortAPIEntity(val address: String,
                         val code: String,
                         val country: String,
                         val countryCode: String,
                         val id: Int,
                         val latitude: Float,
                         val longitude: Float,
                         val name: String)
