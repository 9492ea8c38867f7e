package ru.evrobex.lib

/**
 * A named colour label put on numbers; stored and sent as JSON.
 */
class Tag {
    var id: Int = 0
    var name: String = ""
    var color: Int = 0
}
