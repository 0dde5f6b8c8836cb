/*
 * Tells outbound legs from return legs with two constants.
 */
package com.dradevio.ferryapp.presentation.common

enum class LegType {
    OUTBOUND,
    RETURN
}
