/*
 * Reply to an alias update, holding only a boolean result.
 */
package ru.evrobex.data.api.numbers.alias.update

class UpdateAliasResponse(val result: Boolean)
