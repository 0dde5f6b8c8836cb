/*
 * Holds an optional minAge and maxAge; either may be null.
 */
package com.dradevio.ferryapp.data.bookings.models

data class AgeRangeAPIEntity(val minAge: Int?, val maxAge: Int?)
