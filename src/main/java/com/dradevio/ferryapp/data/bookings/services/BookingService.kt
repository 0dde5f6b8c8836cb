/*
 * Retrofit interface that fetches one booking. FerryApplication creates it, and BookingRepository
 * unwraps its enveloped reply.
 */
package com.dradevio.ferryapp.data.bookings.services

import com.dradevio.ferryapp.data.bookings.models.BookingAPIEntity
import com.dradevio.ferryapp.data.common.models.BaseDataServiceDataWrapper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface BookingService {
    /**
     * The leading slash makes the path absolute, so it replaces any path in the base URL.
     * bookingId goes into the query string.
     */
    @Headers("No-Authorization:true")
    @GET("/secure/ws/booking.asmx/GetBookingById")
    fun getBookingById(@Query("bookingId") bookingId: Long): Observable<BaseDataServiceDataWrapper<BookingAPIEntity>>
}
