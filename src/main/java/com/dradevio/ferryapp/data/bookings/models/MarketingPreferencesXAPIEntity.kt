/*
 * Same two nullable flags as MarketingPreferencesAPIEntity, kept as a separate type.
 */
package com.dradevio.ferryapp.data.bookings.models

data class MarketingPreferencesXAPIEntity(val byEmail: Boolean?, val bySms: Boolean?)
