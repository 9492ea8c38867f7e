/*
 * Search filter for all cities: it has the city filter's fields except code, and owner_type is
 * fixed to personal.
 */
package ru.evrobex.data.api.numbers.search

class ParamsAllCities(number_type: String, type: String, mask: String, offset: String, limit: String) {
    val number_type: String = number_type
    val owner_type: String = "personal"
    val type: String = type
    val mask: String = mask
    val offset: String = offset
    val limit: String = limit
}
