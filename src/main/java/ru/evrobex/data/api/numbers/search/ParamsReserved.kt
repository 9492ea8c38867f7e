/*
 * Filter that selects personal numbers whose status is reserved; it takes no arguments.
 */
package ru.evrobex.data.api.numbers.search

class ParamsReserved {
    val owner_type: String = "personal"
    val status:String = "reserved"
}
