/*
 * Loads one booking for the details screen and exposes it through a ResultLiveData.
 * BookingByIdMapper maps the use case's Observable on an io thread, and the result arrives on the
 * main thread as data, error and loading updates.
 */
package com.dradevio.ferryapp.presentation.bookings.details

import androidx.lifecycle.ViewModel
import com.dradevio.ferryapp.domain.bookings.GetBookingByIdUseCase
import com.dradevio.ferryapp.presentation.bookings.BookingViewEntity
import com.dradevio.ferryapp.presentation.bookings.compact.BookingByIdMapper
import com.dradevio.ferryapp.presentation.common.ResultLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BookingDetailsViewModel(private val getBookingByIdUseCase: GetBookingByIdUseCase) : ViewModel() {
    val booking = ResultLiveData<BookingViewEntity>()
    private val compositeDisposable = CompositeDisposable()

    fun loadBookingDetails(id: Long) {
        // Raised before the request starts; the error and completion callbacks below each lower
        // it.
        booking.loading.value = true
        // observeOn(mainThread) is required because LiveData.setValue throws off the main thread.
        // Each call adds a separate subscription to the set.
        compositeDisposable.add(getBookingByIdUseCase.execute(id)
            .map(BookingByIdMapper(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { booking.data.value = it },
                onError = {
                    booking.error.value = it
                    booking.loading.value = false
                },
                onComplete = { booking.loading.value = false }
            ))
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
