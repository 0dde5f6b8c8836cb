/*
 * Nullable byEmail and bySms flags, compared field by field as data.
 */
package com.dradevio.ferryapp.data.bookings.models

data class MarketingPreferencesAPIEntity(val byEmail: Boolean?, val bySms: Boolean?)
