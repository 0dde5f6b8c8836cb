/*
 * Builds the app's object graph by hand. One lazily created Retrofit client feeds the booking and
 * base-data services, which in turn feed the use case and the view model factory. Nothing is built
 * until it is first read. Reading viewModelInjectionFactory, as BaseActivity does in onCreate,
 * creates the whole chain once.
 */
package com.dradevio.ferryapp

import android.app.Application
import com.dradevio.ferryapp.data.bookings.BookingRepository
import com.dradevio.ferryapp.data.bookings.services.BookingService
import com.dradevio.ferryapp.data.common.services.BaseDataService
import com.dradevio.ferryapp.domain.bookings.GetBookingByIdUseCase
import com.dradevio.ferryapp.presentation.common.di.ViewModelInjectionFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class FerryApplication : Application() {
    /**
     * Gson turns JSON bodies into the data classes, and the RxJava2 adapter lets service methods
     * return Observable.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getString(R.string.web_service_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
    val baseDataService: BaseDataService by lazy { retrofit.create(BaseDataService::class.java) }
    val getBookingByIdUseCase by lazy {
        GetBookingByIdUseCase(BookingRepository(retrofit.create(BookingService::class.java)))
    }
    val viewModelInjectionFactory by lazy { ViewModelInjectionFactory(getBookingByIdUseCase, baseDataService) }
}
