/*
 * A nullable country id and name pair.
 */
package com.dradevio.ferryapp.data.countries.models

data class CountryAPIEntity(val id: Int?, val name: String?)
