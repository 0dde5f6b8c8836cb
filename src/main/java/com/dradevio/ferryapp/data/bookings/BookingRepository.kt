/*
 * Unwraps the service's reply: map takes the d payload of each wrapper, so callers receive only
 * the BookingAPIEntity.
 */
package com.dradevio.ferryapp.data.bookings

import com.dradevio.ferryapp.data.bookings.models.BookingAPIEntity
import com.dradevio.ferryapp.data.bookings.services.BookingService
import io.reactivex.Observable

class BookingRepository(private val service: BookingService) {
    fun getBookingById(id: Long): Observable<BookingAPIEntity> = service.getBookingById(id).map { it.d }
}
