/*
 * Carries a test number's time, whether it exists, and the number itself.
 */
package ru.evrobex.lib.numbers

import java.time.LocalDateTime

class TestNumber(val time: LocalDateTime?, val exists: Boolean, val number: String?)
