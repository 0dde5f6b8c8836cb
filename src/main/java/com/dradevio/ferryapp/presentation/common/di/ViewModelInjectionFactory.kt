/*
 * Hand-written wiring for the presentation layer. One factory builds view models from shared
 * services, and a FragmentFactory passes that factory into fragments whose constructors ask for
 * it. BaseActivity installs the FragmentFactory.
 */
package com.dradevio.ferryapp.presentation.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dradevio.ferryapp.data.common.services.BaseDataService
import com.dradevio.ferryapp.domain.bookings.GetBookingByIdUseCase
import com.dradevio.ferryapp.presentation.bookings.compact.BookingCompactViewModel
import com.dradevio.ferryapp.presentation.bookings.details.BookingDetailsViewModel
import com.dradevio.ferryapp.presentation.common.ResultLiveData
import com.dradevio.ferryapp.presentation.routes.RouteFinderViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ViewModelInjectionFactory @Inject constructor(
    private val getBookingByIdUseCase: GetBookingByIdUseCase,
    private val baseDataService: BaseDataService
) : ViewModelProvider.Factory {

    /**
     * Matching uses exact class equality, so a subclass of a listed view model throws
     * IllegalArgumentException. The cast to T matches because each branch builds the class it was
     * compared with.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Every compact view model gets fresh ResultLiveData holders and its own disposable set;
        // only the use case is shared.
        BookingCompactViewModel::class.java -> BookingCompactViewModel(
            ResultLiveData(), ResultLiveData(), CompositeDisposable(), getBookingByIdUseCase
        )
        BookingDetailsViewModel::class.java -> BookingDetailsViewModel(getBookingByIdUseCase)
        RouteFinderViewModel::class.java -> RouteFinderViewModel(baseDataService)
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T
}

/**
 * Hands the view model factory to fragments whose constructor takes it; others are built as usual.
 */
class InjectionFragmentFactory(private val vmf: ViewModelInjectionFactory) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val clazz = loadFragmentClass(classLoader, className)
        // Only public constructors are searched, and only one whose single parameter is exactly
        // ViewModelInjectionFactory matches. Otherwise the superclass builds the fragment through
        // its no-argument constructor.
        return clazz.constructors.firstOrNull {
            it.parameterTypes.contentEquals(arrayOf(ViewModelInjectionFactory::class.java))
        }?.newInstance(vmf) as Fragment? ?: super.instantiate(classLoader, className)
    }
}
