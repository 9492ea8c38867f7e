/*
 * Holds a blocked phone number with optional name parts; every field may be null.
 */
package ru.evrobex.lib.block

class BlockedNumber(val phone: String?, val firstname: String?, val lastname: String?, val midlename: String?) {
}
