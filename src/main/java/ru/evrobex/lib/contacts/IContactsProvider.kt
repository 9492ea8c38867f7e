/*
 * Returns device contacts synchronously; ContactsUseCase calls it on an io thread.
 */
package ru.evrobex.lib.contacts

interface IContactsProvider {
    fun getContacts(): List<Contact>
}
