/*
 * Envelope whose d field carries the payload; BookingRepository unwraps it with map.
 */
package com.dradevio.ferryapp.data.common.models

data class BaseDataServiceDataWrapper<T>(val d: T)
