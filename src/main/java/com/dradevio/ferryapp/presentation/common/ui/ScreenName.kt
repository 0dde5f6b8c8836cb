/*
 * A closed set of screen identifiers, held as plain enum constants with no data.
 */
package com.dradevio.ferryapp.presentation.common.ui

enum class ScreenName {
    HOME_HELP,
    BOOKING_COMPACT,
    BOOKING_DETAIL
}
