/*
 * Holder of three separate LiveData streams that view models write and fragments observe.
 */
package com.dradevio.ferryapp.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A result, its error and its loading state, each observed on its own.
 */
class ResultLiveData<T> {
    val data = MutableLiveData<T>()
    val error = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()

    fun observe(
        owner: LifecycleOwner,
        onData: Observer<T>?,
        onError: Observer<Throwable>?,
        onLoading: Observer<Boolean>?
    ) {
        // A null observer skips its stream. Each registration is bound to owner, so it stops when
        // that lifecycle is destroyed.
        onData?.let { data.observe(owner, it) }
        onError?.let { error.observe(owner, it) }
        onLoading?.let { loading.observe(owner, it) }
    }
}
