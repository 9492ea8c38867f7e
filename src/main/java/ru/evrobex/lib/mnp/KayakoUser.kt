/*
 * Holds a support-desk user record with mutable fields that may be null.
 */
package ru.evrobex.lib.mnp

class KayakoUser(
        var id: String?,
        var fullname: String?,
        var email: String?
)
