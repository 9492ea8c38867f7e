/*
 * Holds a list of phones and a first name as request parameters.
 */
package ru.evrobex.data.api.contacts.add

import ru.evrobex.lib.contacts.Phone

internal class Params(val phones: List<Phone>, val firstname: String)
