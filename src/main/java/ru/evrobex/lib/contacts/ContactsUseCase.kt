/*
 * Links a device contact source, a contacts repository and stored settings. startSync copies
 * device contacts into the repository, and every contact stream here goes through
 * contactsObservable, which trims phones by the sync flag and drops contacts left without phones.
 * Add, edit, delete and block calls pass straight to the repository.
 */
package ru.evrobex.lib.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.block.BlockedNumber

class ContactsUseCase (val contactsProvider : IContactsProvider, val settings : ISettingsProvider, val contactsRepository: IContactsRepository) {
    fun startSync() {
        // Reads the device contacts on an io thread and passes the list to syncContacts; nothing
        // is returned to the caller.
        Single.create<List<Contact>> { emitter: SingleEmitter<List<Contact>> ->

            emitter.onSuccess(contactsProvider.getContacts())

        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
            contactsRepository.syncContacts(it)
        }, { })

    }

    /**
     * Phones are reassigned on the emitted Contact objects themselves. Example: with sync off, a
     * contact whose only phone has android=true is dropped, while android=null counts as false and
     * is kept.
     */
    val contactsObservable get() : Observable<List<Contact>> {
        return contactsRepository.getContactsObservable().map {
            it.forEach { contact: Contact ->
                // Without sync, phones taken from the device are hidden
                if (!syncEnabled) contact.phones = ArrayList(contact.phones?.filter { phone: Phone -> !(phone.android ?: false) } ?: emptyList())
            }
            it.filter { contact: Contact ->  contact.phones?.isNotEmpty() == true }
        }
    }

    /**
     * The property getter already takes the JVM name getContactsObservable, so this function needs
     * another name to avoid a clash.
     */
    @JvmName("contactsObservableOf") fun getContactsObservable() = contactsObservable

    /**
     * Searches only the first filtered list and matches by exact string. If nothing matches, !!
     * throws inside onNext, and RxJava sends that to the error callback, so the Single fails.
     */
    fun getContactForPhone(phone: String): Single<Contact> {
        return Single.create<Contact> { emitter ->
            emitter.setDisposable(contactsObservable.take(1).observeOn(Schedulers.io()).subscribe({
                emitter.onSuccess(it.find { contact: Contact ->
                    contact.phones?.map { phone1: Phone -> phone1.phone }?.contains(phone) ?: false
                }!!)
            },{e -> emitter.onError(e)}))
        }

    }

    fun setShowSyncInfo(value: Boolean) {
        settings.showSyncInfo = value
    }
    fun getShowSyncInfo() : Boolean {
        // Throws when the setting was never stored.
        return settings.showSyncInfo!!
    }
    /**
     * Java sees showSyncInfo() and showSyncInfo(boolean), apart from the explicit getter and
     * setter functions.
     */
    var showSyncInfo: Boolean
        @JvmName("showSyncInfo") get() = getShowSyncInfo()
        @JvmName("showSyncInfo") set(value) = setShowSyncInfo(value)
    fun stopSync() {

    }

    fun addContact(contact: Contact): Single<Boolean> {
        return contactsRepository.addContact(contact)
    }

    fun editContact(oldContact: Contact, newContact: Contact): Single<Boolean> {
        return contactsRepository.editContact(oldContact, newContact)
    }

    fun deleteContact(contact: Contact): Completable {
        return contactsRepository.deleteContact(contact)
    }

    fun blockNumber(phone: String): Completable {
        return contactsRepository.blockNumber(phone)
    }

    fun blockNumbers(phones: List<String>) : Completable {
        // Merge runs all blocks at once and fails on the first error; an empty list completes at
        // once.
        return Completable.merge(phones.map {blockNumber(it)})
    }

    fun unblockNumber(phone: String): Completable {
        return contactsRepository.unBlockNumber(phone)
    }

    fun getBlockedNumbersObservable() : Observable<List<BlockedNumber>> {
        return contactsRepository.getBlockedNumbersObservable()
    }

    val showSyncButtonObservable : Observable<Boolean> get() {
        return  contactsObservable.map {
            // The !! here turns an unset setting into an error on the stream.
            it.isNotEmpty() && settings.showSyncInfo!! && !syncEnabled
        }
    }

    var syncEnabled: Boolean
        get() = settings.contactsSyncEnabled ?: false
        set(value) {
            settings.contactsSyncEnabled = value
        }
}
