package ru.evrobex.lib.contacts

/**
 * A contact from the device or the server, sent and cached as JSON. phones stays null until set.
 */
class Contact {
    var firstname: String? = null
    var phones: ArrayList<Phone>? = null
}
