/*
 * Converts LocalDateTime to and from text for Room, using one second-precision pattern in both
 * directions.
 */
package ru.evrobex.data.db

import androidx.room.TypeConverter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class DateTimeConverter {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    @TypeConverter
    fun fromTimeStamp(value: String): LocalDateTime {
        return LocalDateTime.parse(value, formatter)
    }

    @TypeConverter
    fun fromLocalDateTime(value: LocalDateTime): String {
        // Nanoseconds are dropped, so 12:00:05.7 is stored and read back as 12:00:05.
        return value.format(formatter)
    }
}
