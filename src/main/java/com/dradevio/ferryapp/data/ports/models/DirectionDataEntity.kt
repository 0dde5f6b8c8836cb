/*
 * Holds only the nullable text of a direction.
 */
package com.dradevio.ferryapp.data.ports.models

data class DirectionDataEntity(val text: String?)
