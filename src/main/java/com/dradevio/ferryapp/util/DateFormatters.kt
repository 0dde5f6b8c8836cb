/*
 * Caches Joda formatters by pattern string; each distinct pattern is built once and never evicted.
 */
package com.dradevio.ferryapp.util

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateFormatters {
    private val formatters = mutableMapOf<String, DateTimeFormatter>()

    /**
     * Formatters are kept per pattern, so each pattern is parsed once.
     */
    fun pattern(pattern: String): DateTimeFormatter =
        formatters.getOrPut(pattern) { DateTimeFormat.forPattern(pattern) }
}
