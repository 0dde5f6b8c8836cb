/*
 * Base fragment with shared helpers: analytics logging by name, view inflation under a parent, and
 * a scheduler pair for Rx chains.
 */
package com.dradevio.ferryapp.presentation.common.ui

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.dradevio.ferryapp.analytics.AnalyticsEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The extension helpers are members, so they can be called only inside this class and its
 * subclasses.
 */
open class BaseFragment : Fragment() {
    fun setScreen(screen: ScreenName) = Analytics.logScreen(screen.name)

    /**
     * Sends the enum constant's name, for example HOME_HELP_CLICK_FAQ.
     */
    fun trackEvent(event: AnalyticsEvent) = Analytics.logEvent(event.name)

    /**
     * Inflates with this group's layout params, without attaching.
     */
    fun ViewGroup.inflate(@LayoutRes layout: Int): View =
        LayoutInflater.from(context).inflate(layout, this, false)

    /**
     * Works on the io scheduler and answers on the main thread.
     */
    fun <T> Observable<T>.applySchedulers(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
