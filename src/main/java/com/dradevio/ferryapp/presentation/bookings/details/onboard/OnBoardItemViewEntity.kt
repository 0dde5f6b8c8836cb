/*
 * One on-board line, a meal, accommodation or item, with optional quantities and title.
 */
package com.dradevio.ferryapp.presentation.bookings.details.onboard

data class OnBoardItemViewEntity(
    val type: OnBoardType,
    val quantity: Int?,
    val defaultQuantity: Int?,
    val title: String?
)

enum class OnBoardType { Meal, Accommodation, Item }
