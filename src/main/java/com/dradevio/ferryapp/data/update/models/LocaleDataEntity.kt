/*
 * Same fields as LocaleAPIEntity, kept as a separate type.
 */
package com.dradevio.ferryapp.data.update.models

data class LocaleDataEntity(val id: Int?, val code: String?)
