/*
 * Same fields as CurrencyAPIEntity, kept as a separate type.
 */
package com.dradevio.ferryapp.data.update.models

data class CurrencyDataEntity(val id: Int?, val code: String?)
