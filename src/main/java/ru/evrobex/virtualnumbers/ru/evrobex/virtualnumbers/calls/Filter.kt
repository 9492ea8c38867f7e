/*
 * Holds the call-list filter settings that CallsAdapter reads, together with Gson adapters that
 * store LocalDateTime values as text with nine fractional-second digits. Each field defaults to no
 * restriction: both directions, no aliases or tags, dates from DATE_MIN to LocalDateTime.MAX, and
 * newest first.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TimeZone

import ru.evrobex.lib.Tag
import ru.evrobex.lib.numbers.Alias

class Filter() {

    companion object {
        /**
         * The default lower bound is the Unix epoch in the device's default time zone, so its
         * wall-clock value differs between zones.
         */
        val DATE_MIN = LocalDateTime.ofInstant(Instant.ofEpochMilli(0), TimeZone.getDefault().toZoneId())
    }

    var aliases = emptyArray<Alias>()
    var tags = emptyArray<Tag>()
    var incoming: Boolean = true
    var outgoing: Boolean = true
    var dateFrom: LocalDateTime = DATE_MIN
    var dateTo: LocalDateTime = LocalDateTime.MAX
    var selectedPeriod: Periods = Periods.all
    /**
     * When true, CallsAdapter keeps the incoming order instead of sorting oldest first.
     */
    var newFirst: Boolean = true

    enum class Periods {
        none,
        all,
        week,
        month,
        year
    }

    /**
     * Counts the settings that differ from their defaults, from 0 to 7; selectedPeriod is not
     * counted. For example, turning incoming off and selecting one tag gives 2.
     */
    fun getChangedParams(): Int {
        var counter = 0
        if (aliases.isNotEmpty()) {
            counter++
        }
        if (tags.isNotEmpty()) {
            counter++
        }
        if (!incoming) {
            counter++
        }
        if (!outgoing) {
            counter++
        }
        if (dateFrom != DATE_MIN) {
            counter++
        }
        if (dateTo != LocalDateTime.MAX.atZone(ZoneId.systemDefault()).toLocalDateTime()) {
            counter++
        }
        if (!newFirst) {
            counter++
        }
        return counter
    }

    class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): LocalDateTime {
            // A null element, or text that does not match the nine-digit fraction pattern, yields
            // DATE_MIN instead of an exception.
            return try {
                LocalDateTime.parse(json!!.asJsonPrimitive.asString, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSSSS"))
            } catch (e: Exception) {
                DATE_MIN
            }
        }
    }

    class LocalDateTimeSerializer : JsonSerializer<LocalDateTime> {
        override fun serialize(
            src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?
        ): JsonElement {
            // Formats with the same pattern that the deserializer parses.
            return JsonPrimitive(src!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSSSS")))
        }
    }
}
