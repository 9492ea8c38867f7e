/*
 * Holds the date range for a call search.
 */
package ru.evrobex.data.api.calls

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class Param constructor(
    from: String? = null
) {
    /**
     * When from is null, the search starts at this fixed default date.
     */
    @Suppress("unused")
    val date_from = from ?: "2016-01-01 10:00:00"

    /**
     * Set once at construction to the device's local current time.
     */
    @Suppress("unused")
    val date_to = getDate()

    fun getDate(): String {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(LocalDateTime.now())
    }

    @Suppress("unused")
    var call_id: String? = null
        private set
}
