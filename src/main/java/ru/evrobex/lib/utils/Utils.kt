/*
 * Parses text as a number using the default locale's format and returns 0.0 for null or unparsable
 * text.
 */
package ru.evrobex.lib.utils

import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

fun String?.stringToDouble(): Double {
    val usFormat = NumberFormat.getInstance(Locale.getDefault())
    return try {
        val number = usFormat.parse(this ?: "")
        number.toDouble()
    } catch (e: ParseException) {
        e.printStackTrace()
        0.0
    }
}
