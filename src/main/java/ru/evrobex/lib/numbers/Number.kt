/*
 * Owned number with a mutable alias and forwarding target; expiredTest starts false.
 */
package ru.evrobex.lib.numbers

class Number(val number: String, val datePorposal: String, var alias: String?, var fowrard: String?) {
    var expiredTest = false
}
