/*
 * Loads route names for a screen. Each loadRoutes call adds one Rx request to compositeDisposable,
 * and its names or its error land in routeNames.
 */
package com.dradevio.ferryapp.presentation.routes

import androidx.lifecycle.ViewModel
import com.dradevio.ferryapp.data.common.services.BaseDataService
import com.dradevio.ferryapp.data.update.models.RequestLastUpdatedAPIEntity
import com.dradevio.ferryapp.presentation.common.ResultLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class RouteFinderViewModel(private val baseDataService: BaseDataService) : ViewModel() {
    /**
     * Names and error are kept as separate LiveData values, and RouteFinderFragment observes both.
     */
    val routeNames = ResultLiveData<List<String>>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * Asks for the whole base data (no last update) and keeps the routes' names.
     */
    fun loadRoutes() {
        // The request runs on an io thread and its result comes back on the main thread, where
        // LiveData values may be set; clearing the view model disposes whatever is still pending.
        compositeDisposable.add(baseDataService.getBaseData(RequestLastUpdatedAPIEntity(null))
            .map { wrapper -> wrapper.d.route.map { it.name } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ routeNames.data.value = it }, { routeNames.error.value = it }))
    }

    override fun onCleared() = compositeDisposable.clear()
}
