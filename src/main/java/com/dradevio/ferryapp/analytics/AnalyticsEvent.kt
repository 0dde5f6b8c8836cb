/*
 * Event constants whose names BaseFragment.trackEvent sends to Analytics.logEvent.
 */
package com.dradevio.ferryapp.analytics

enum class AnalyticsEvent {
    HOME_HELP_CLICK_GET_IN_TOUCH,
    HOME_HELP_CLICK_CHECK_LIST,
    HOME_HELP_CLICK_TERMS,
    HOME_HELP_CLICK_FAQ
}
