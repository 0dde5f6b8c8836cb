/*
 * Holds only a nullable lastUpdated string, whose format is not fixed here.
 */
package com.dradevio.ferryapp.data.update.models

data class RequestLastUpdatedAPIEntity(val lastUpdated: String?)
