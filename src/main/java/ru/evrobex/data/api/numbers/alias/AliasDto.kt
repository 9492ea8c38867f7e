/*
 * Pairs a number with its alias, as the alias list reply gives them.
 */
package ru.evrobex.data.api.numbers.alias

class AliasDto (
    val number: String,
    val alias: String)
