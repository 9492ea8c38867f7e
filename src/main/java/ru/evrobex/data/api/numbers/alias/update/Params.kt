/*
 * Body fields for an alias update: the number and its new alias.
 */
package ru.evrobex.data.api.numbers.alias.update

class Params(val number: String,
             val numberAlias : String)
