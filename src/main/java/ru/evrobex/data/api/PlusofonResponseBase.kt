/*
 * Base for parsed responses, carrying a mutable error field that starts as null.
 */
package ru.evrobex.data.api

open class PlusofonResponseBase {
    var error: Error? = null
}
