package ru.evrobex.data.api.contacts.delete

/**
 * The phone to delete from the contacts on the server.
 */
internal class Params(val phone: String)
