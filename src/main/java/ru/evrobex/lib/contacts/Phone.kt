/*
 * A number with its use type; the android flag starts null, read as false.
 */
package ru.evrobex.lib.contacts

class Phone(var useType : String, var phone: String) {
    var android: Boolean? = null
}
