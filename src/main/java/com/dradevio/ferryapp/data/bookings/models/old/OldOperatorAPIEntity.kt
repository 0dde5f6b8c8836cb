/*
 * An operator's code and name, which the mapper passes through to each leg.
 */
package com.dradevio.ferryapp.data.bookings.models.old

data class OldOperatorAPIEntity(val operatorCode: String?, val operatorName: String?)
