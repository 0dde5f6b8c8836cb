/*
 * Holds only a nullable description of a resident discount.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldResidentDiscountAPIEntity(val description: String?)
