/*
 * Passes a booking id straight to BookingRepository and returns its Observable unchanged, so view
 * models depend on this layer rather than on the repository.
 */
package com.dradevio.ferryapp.domain.bookings

import com.dradevio.ferryapp.data.bookings.BookingRepository
import com.dradevio.ferryapp.data.bookings.models.BookingAPIEntity
import io.reactivex.Observable

class GetBookingByIdUseCase(private val repository: BookingRepository) {
    fun execute(id: Long): Observable<BookingAPIEntity> = repository.getBookingById(id)
}
