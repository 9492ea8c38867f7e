package ru.evrobex.lib.finances

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * One charge or payment. amount is positive for money spent and negative for income. The number
 * (or a caption such as "Пополнение счёта") is the title, and the kind of operation the description.
 */
class Operation(val time: LocalDateTime, val amount: Double, name: String, prettyNumber: String) {
    val date: LocalDate = time.toLocalDate()
    val title: String = prettyNumber
    val description: String = name
}
