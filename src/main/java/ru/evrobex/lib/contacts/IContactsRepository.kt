/*
 * Contract for stored contacts: a live list stream, syncing device contacts, add, edit and delete,
 * and a separate blocked-number list with block and unblock.
 */
package ru.evrobex.lib.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.evrobex.lib.block.BlockedNumber

interface IContactsRepository {

    fun getContacts(): Single<List<Contact>>

    /**
     * ContactsUseCase calls this with the device contacts from startSync.
     */
    fun syncContacts(contacts: List<Contact>)
    fun getContactsObservable(): Observable<List<Contact>>

    fun getBlockedNumbersObservable(): Observable<List<BlockedNumber>>
    fun deleteContact(contact: Contact) : Completable
    fun editContact(oldContact: Contact, newContact: Contact) : Single<Boolean>
    fun addContact(contact: Contact) : Single<Boolean>

    fun blockNumber(phone : String) : Completable

    fun unBlockNumber(phone : String) : Completable
}
