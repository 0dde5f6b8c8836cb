/*
 * Callbacks for a booking subscription that write its outcome into a BookingCompactViewModel.
 * Success fills the booking and recommendation data; an error fills both error streams and ends
 * loading; completion ends loading. They call LiveData.setValue, so they must run on the main
 * thread.
 */
package com.dradevio.ferryapp.presentation.bookings.compact

import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity

class BookingSuccessHandler(private val viewModel: BookingCompactViewModel) : (BookingViewEntity) -> Unit {
    override fun invoke(booking: BookingViewEntity) {
        viewModel.bookingResult.data.value = booking
        // Copies the booking's recommendation, possibly null, so the recommendation can be
        // observed apart from the booking.
        viewModel.recommendationResult.data.value = booking.recommendation
    }
}

/**
 * A failed load ends the loading too, since no completion follows an error.
 */
class BookingErrorHandler(private val viewModel: BookingCompactViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.bookingResult.error.value = error
        viewModel.recommendationResult.error.value = error
        viewModel.bookingResult.loading.value = false
    }
}

class BookingCompleteHandler(private val viewModel: BookingCompactViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.bookingResult.loading.value = false
    }
}
