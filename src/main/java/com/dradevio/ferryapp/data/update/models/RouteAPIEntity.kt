/*
 * A route's id and name; unlike the types around it, neither is nullable.
 */
package com.dradevio.ferryapp.data.update.models

data class RouteAPIEntity(val id: Int, val name: String)
