/*
 * One tariff record with id, part_number, product_qty and parent_name, all kept as strings.
 */
package ru.evrobex.data.api.calls.rates

class TariffId(val id: String, val part_number: String, val product_qty: String, val parent_name: String)
