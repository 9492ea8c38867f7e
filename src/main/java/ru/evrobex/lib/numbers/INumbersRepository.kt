/*
 * Contract for managing owned numbers: listing and deleting them, reading and setting the current
 * Aon, forwarding to a user or a phone number, notes, aliases and test numbers. Notes and the last
 * alias are read synchronously, so implementations must return them directly rather than through a
 * stream.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface INumbersRepository {
    fun getNumbersObservable(): Observable<ArrayList<Number>>
    fun getCurrentAonObservable(): Observable<String>
    fun getAonSetObservable(): Observable<Boolean>
    fun getForwardToUserSingle(number: String, loginEmail: String): Single<Boolean>
    fun getForwardToNumberSingle(number: String, phoneNumber: String): Single<Boolean>
    fun deleteNumber(number: String): Completable
    fun setAon(number: String): Observable<Boolean>
    fun getNoteForNumber(number: String): String
    fun addNoteForNumber(number: String, note: String)
    fun getAliasForNumberObservable(number: String): Observable<String>
    fun getAliasForNumberOnlyLast(number: String): String
    fun setAliasForNumber(number: String, alias: String): Single<Boolean>

    fun getTestNumberObservable(): Observable<TestNumber>
    fun deleteTestNumber(testNumber: String): Completable
}
