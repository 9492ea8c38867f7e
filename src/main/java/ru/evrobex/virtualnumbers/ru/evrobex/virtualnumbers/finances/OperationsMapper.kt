/*
 * Turns a library Operation into the display strings and income flag used by the list rows.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

import java.text.NumberFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

import ru.evrobex.lib.finances.Operation
import ru.evrobex.lib.utils.toPrettyNumber

class OperationsMapper {
    companion object {
        fun map(operation: Operation): OperationItem {
            val item = OperationItem()
            // The sign is flipped, so -150.0 becomes 150.0 and counts as income, and zero also
            // counts as income.
            val amount = -operation.amount

            item.income = amount >= 0.0

            // This string is the adapter's grouping key. Month names follow the default locale.
            item.date = operation.date.format(DateTimeFormatter.ofPattern("dd MMMM yyyy"))
            item.time = operation.time.format(DateTimeFormatter.ofPattern("HH:mm"))
            item.title = toPrettyNumber(operation.title)
            item.description = operation.description
            // The currency symbol and separators depend on the device's default locale.
            item.amount = NumberFormat.getCurrencyInstance(Locale.getDefault()).format(amount)

            return item
        }
    }
}
