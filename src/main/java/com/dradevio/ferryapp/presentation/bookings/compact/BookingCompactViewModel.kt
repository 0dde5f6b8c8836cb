/*
 * State holder for the compact booking view. It has ResultLiveData for the booking and for its
 * recommendation, which the BookingHandlers write, plus the use case and a disposable set, all
 * supplied by ViewModelInjectionFactory.
 */
package com.dradevio.ferryapp.presentation.bookings.compact

import androidx.lifecycle.ViewModel
import com.dradevio.ferryapp.domain.bookings.GetBookingByIdUseCase
import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity
import com.dradevio.ferryapp.presentation.common.ResultLiveData
import com.dradevio.ferryapp.presentation.recommendations.RecommendationViewEntity
import io.reactivex.disposables.CompositeDisposable

class BookingCompactViewModel(
    val bookingResult: ResultLiveData<BookingViewEntity>,
    val recommendationResult: ResultLiveData<RecommendationViewEntity?>,
    val compositeDisposable: CompositeDisposable,
    val getBookingByIdUseCase: GetBookingByIdUseCase
) : ViewModel() {

    /**
     * Disposes every subscription added to the set, so no handler writes after the view model is
     * gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }
}
