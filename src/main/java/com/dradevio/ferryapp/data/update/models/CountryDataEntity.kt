/*
 * Same fields as CountryAPIEntity: a nullable id and name.
 */
package com.dradevio.ferryapp.data.update.models

data class CountryDataEntity(val id: Int?, val name: String?)
