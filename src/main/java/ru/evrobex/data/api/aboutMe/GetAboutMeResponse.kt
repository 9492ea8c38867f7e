/*
 * Parsed about-me reply exposing its result; the error field comes from the base.
 */
package ru.evrobex.data.api.aboutMe

import ru.evrobex.data.api.PlusofonResponseBase

class GetAboutMeResponse(private val result: Result): PlusofonResponseBase() {
    fun getResult(): Result { return result }
}
