/*
 * A polling wait for Robolectric tests that checks the condition after each drain of the main
 * looper.
 */
package com.dradevio.ferryapp

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds, giving background work (Rx io, OkHttp) up to
 * five seconds to post back.
 */
fun idleUntil(condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        // The condition is checked before sleeping, so one that is already met costs no delay.
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError("condition not met in time")
}
