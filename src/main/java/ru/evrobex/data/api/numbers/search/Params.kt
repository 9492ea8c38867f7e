/*
 * Search filter tied to one city code; owner_type is always set to personal, whatever the caller
 * passes.
 */
package ru.evrobex.data.api.numbers.search

class Params(number_type: String, code: String, type: String, mask: String, offset: String, limit: String) {
    val number_type: String = number_type
    val code: String = code
    val owner_type: String = "personal"
    val type: String = type
    val mask: String = mask
    val offset: String = offset
    val limit: String = limit
}
