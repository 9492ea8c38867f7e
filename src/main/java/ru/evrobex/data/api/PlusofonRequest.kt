/*
 * Base request holding a method name and a constant id of 1 for Gson serialization.
 */
package ru.evrobex.data.api

open class PlusofonRequest(val method: String?) {
    val id = 1
}
