/*
 * Keeps contacts and blocked numbers in two BehaviorSubjects. Both are first filled in the
 * background from the local database and later refreshed by server requests through IApi.
 * getContactsObservable and getBlockedNumbersObservable each start a fetch and return the shared
 * subject, so every subscriber sees the latest list. syncContacts uploads a list, then re-reads
 * the server copy, stores it and emits it, retrying after failures. The add, edit, delete, block
 * and unblock calls succeed only when the server result is exactly true.
 */
package ru.evrobex.data.api.contacts

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.toJson
import ru.evrobex.data.api.block.AddBlockedPhoneRequest
import ru.evrobex.data.api.block.AddBlockedPhoneResponse
import ru.evrobex.data.api.block.BlockedNumbers
import ru.evrobex.data.api.block.BlockedPhoneListRequest
import ru.evrobex.data.api.block.BlockedPhoneListResponse
import ru.evrobex.data.api.block.BlockedPhoneListResponseTyped
import ru.evrobex.data.api.block.DeleteBlockedPhoneRequest
import ru.evrobex.data.api.contacts.add.AddContactRequest
import ru.evrobex.data.api.contacts.add.AddContactResponse
import ru.evrobex.data.api.contacts.delete.DeletePhoneRequest
import ru.evrobex.data.api.contacts.delete.DeletePhoneResponse
import ru.evrobex.data.api.contacts.edit.UpdateContactRequest
import ru.evrobex.data.api.contacts.edit.UpdateContactResponse
import ru.evrobex.data.db.contacts.Contacts
import ru.evrobex.lib.block.BlockedNumber
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.IContactsRepository
import ru.evrobex.lib.database.IDb

class ContactsRepository(val api: IApi, val db: IDb) : IContactsRepository {
    /**
     * Handle of the running sync, replaced on each syncContacts call that passes its guard.
     */
    private var syncContactsDisposable: Disposable? = null
    /**
     * Replays the latest contact list to new subscribers and holds no value until the database
     * read or a fetch emits one.
     */
    private val contactsSubject: BehaviorSubject<List<Contact>> = BehaviorSubject.create()
    private val blockedNumbersSubject: BehaviorSubject<List<BlockedNumber>> = BehaviorSubject.create()

    /**
     * Both reads run on the io scheduler, so the subjects may still be empty when the constructor
     * returns. A missing or unparsable entry is caught and leaves the subject unset.
     */
    init {
        Completable.create {
            try {
                // The stored record is looked up by the class name of Contacts.
                val contacts = Gson().fromJson(db.getData(Contacts::class.java.name), Contacts::class.java)
                contactsSubject.onNext(contacts.items)
            } catch (ex: Exception) {
                this.toString()
            }
        }.subscribeOn(Schedulers.io()).subscribe()
        Completable.create {
            try {
                val blockedNumbers = Gson().fromJson(db.getData(BlockedNumbers::class.java.name), BlockedNumbers::class.java)
                // Entries whose phone is null or empty are dropped here.
                blockedNumbersSubject.onNext(blockedNumbers.items.filter { !it.phone.isNullOrEmpty() })
            } catch (ex: Exception) {
                this.toString()
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun syncContacts(contacts: List<Contact>) {
        // Nothing is sent for an empty list or while no one subscribes to the contact subject; the
        // same check is what ends the retry loop below.
        if (contacts.isNotEmpty() && contactsSubject.hasObservers()) {
            // Cancels an earlier sync still in flight, so only the latest list is stored and
            // emitted.
            syncContactsDisposable?.dispose()
            syncContactsDisposable = api
                    .request(SyncContactsRequest(Params(contacts)), SyncContactsResponse::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap { if (it.result == true) this.getContacts() else throw Exception() }
                    .subscribe({
                        db.putData(Contacts(it))
                        contactsSubject.onNext(it)
                    }, {
                        // On any failure this io thread is blocked for one second, then the same
                        // sync starts again with the same list.
                        Thread.sleep(1000);this.syncContacts(contacts)
                    })
        }
    }

    /**
     * The Single is cold, so no request is made until something subscribes.
     */
    override fun getContacts(): Single<List<Contact>> {
        return api.request(ListContactsRequest(), ListContactsResponse::class.java)
                .subscribeOn(Schedulers.io())
                .map {
                    // A null result fails the cast and the error is passed on.
                    it.result as List<Contact>
                }
    }

    /**
     * Every call starts a new fetch whose subscription is not kept. Its list is saved and emitted;
     * a JsonSyntaxException emits an empty list, and other errors leave the subject as it was.
     */
    override fun getContactsObservable(): Observable<List<Contact>> {
        this.getContacts()
                .subscribe({
                    db.putData(Contacts(it))
                    contactsSubject.onNext(it)
                }, {
                    if (it is JsonSyntaxException) contactsSubject.onNext(ArrayList())
                })
        return contactsSubject
    }

    override fun addContact(contact: Contact): Single<Boolean> {
        return api.request(AddContactRequest(contact), AddContactResponse::class.java)
                .map { return@map if (it.result == true) it.result else throw Exception() }
                .subscribeOn(Schedulers.io())
    }

    override fun editContact(oldContact: Contact, newContact: Contact): Single<Boolean> {
        return api.request(UpdateContactRequest(ru.evrobex.data.api.contacts.edit.Params(oldContact, newContact)), UpdateContactResponse::class.java)
                .map { return@map if (it.result == true) it.result else throw Exception() }
                .subscribeOn(Schedulers.io())
    }

    override fun deleteContact(contact: Contact): Completable {
        // Completes at once when phones is null or when no phone has android set to false; a phone
        // whose android is null counts as not false.
        if (contact.phones?.none { it.android == false } != false) return Completable.complete()
        // Sends one delete per phone whose android is false and waits for all of them; an error
        // from any single request fails the whole Completable.
        return Single
                .zip(contact.phones
                        ?.filter { it.android == false }
                        ?.map { api.request(DeletePhoneRequest(ru.evrobex.data.api.contacts.delete.Params(it.phone)), DeletePhoneResponse::class.java) }
                        , {
                    val array = it
                    var result = true
                    // Every result must be true: for results true and null the value is false, and
                    // the Completable then errors.
                    array.forEach { result = result and ((it as DeletePhoneResponse).result == true) }
                    result
                }).flatMapCompletable { if (it) Completable.complete() else Completable.error(Exception()) }
    }

    override fun blockNumber(phone: String): Completable {
        // Completes only when the result is exactly true.
        return api.request(AddBlockedPhoneRequest(AddBlockedPhoneRequest.Param(phone)), AddBlockedPhoneResponse::class.java)
                .flatMapCompletable { if (it.result == true) Completable.complete() else Completable.error(Exception()) }
    }

    /**
     * The reply is parsed as DeletePhoneResponse and succeeds only on a result of exactly true.
     */
    override fun unBlockNumber(phone: String): Completable {
        return api.request(DeleteBlockedPhoneRequest(DeleteBlockedPhoneRequest.Param(phone)), DeletePhoneResponse::class.java)
                .flatMapCompletable { if (it.result == true) Completable.complete() else Completable.error(Exception()) }
    }

    /**
     * Each call sends a new request and returns the shared subject at once; request errors leave
     * the subject unchanged.
     */
    override fun getBlockedNumbersObservable(): Observable<List<BlockedNumber>> {
        api.request(BlockedPhoneListRequest(), BlockedPhoneListResponse::class.java)
                .subscribe({
                    // A null result emits nothing, while a Boolean result is taken as an empty
                    // list.
                    if (it.result == null) return@subscribe
                    else if (it.result is Boolean) blockedNumbersSubject.onNext(ArrayList())
                    else {
                        // Otherwise the untyped response is serialized to JSON and parsed again as
                        // the typed response. Entries with a null phone are dropped, and a null
                        // typed result emits nothing.
                        blockedNumbersSubject.onNext(GsonBuilder().setPrettyPrinting().create().fromJson(it.toJson(), BlockedPhoneListResponseTyped::class.java).result
                                ?.filter {
                                    it.phone != null
                                } ?: return@subscribe)
                    }
                }, {

                })
        return blockedNumbersSubject
    }
}
