/*
 * A currency's nullable numeric id and its code string.
 */
package com.dradevio.ferryapp.data.update.models

data class CurrencyAPIEntity(val id: Int?, val code: String?)
