/*
 * Abstract response keeping its request, an abstract result, and an error starting as null.
 */
package ru.evrobex.data.api

abstract class PlusofonResponse(val request: Any) {
    abstract val result: Any
    val error: Error? = null
}
