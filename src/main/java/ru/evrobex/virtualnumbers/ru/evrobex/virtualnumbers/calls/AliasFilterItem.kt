/*
 * Mutable row of an alias filter list: alias, shown name and checked state.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import ru.evrobex.lib.numbers.Alias

class AliasFilterItem {
    var alias: Alias? = null
    var name = ""
    var checked = false
}
