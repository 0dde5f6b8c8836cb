/*
 * A locale's nullable numeric id and its code string.
 */
package com.dradevio.ferryapp.data.update.models

data class LocaleAPIEntity(val id: Int?, val code: String?)
