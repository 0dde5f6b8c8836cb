/*
 * A nullable port id and name pair.
 */
package com.dradevio.ferryapp.data.ports.models

data class PortInfoAPIEntity(val id: Int?, val name: String?)
