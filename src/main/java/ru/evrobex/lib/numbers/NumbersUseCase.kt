/*
 * Wraps the number, alias, search and settings repositories for the screens. Most calls pass
 * straight through, but the number list stream also repairs the saved call and SMS numbers. Each
 * list emitted through getNumbersObservable may reset the current number via setAon and reselect
 * the SMS number. That SMS number is then pushed into a replaying subject, which
 * setCurrentAonForSms also feeds. Forwarding text and status are worked out from a number's
 * forward target together with the saved login email and phone number.
 */
package ru.evrobex.lib.numbers

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.toPrettyNumber

class NumbersUseCase(val numbersRepository: INumbersRepository, val aliasRepository: IAliasRepository, val settings: ISettingsProvider, val searchNumbersRepository: ISearchNumbersRepository) {


    /**
     * Replays the latest SMS number to each new subscriber. It emits nothing until a non-empty
     * list leaves a saved SMS number or setCurrentAonForSms is called.
     */
    private val currentAonForSmsSubject: BehaviorSubject<Number> = BehaviorSubject.create()
    /**
     * The checks run again on every list the repository emits. For example, with a list of
     * landline A and mobile B and nothing saved, A becomes the current number and B the SMS
     * number. An empty list clears the saved SMS number but sends nothing to the subject.
     */
    fun getNumbersObservable(): Observable<ArrayList<Number>> {
        return numbersRepository.getNumbersObservable().map {
            if (!it.isNullOrEmpty()) {
                // A saved current number that is missing from the list is replaced by the list's
                // first number.
                if (settings.currentAon.isNullOrEmpty() || !it.map { it?.number }.contains(settings.currentAon)) {
                    setAon(it.first().number)

                }
                // Fall back to the first mobile number when the saved SMS number is gone or not mobile
                if (settings.currentAonForSms == null || !it.map { it.number }.contains(settings.currentAonForSms?.number) || !isMobileNumber(settings.currentAonForSms!!.number)) {
                    val firstValid = it.firstOrNull { isMobileNumber(it.number) }
                    // Stays null when no number in the list is mobile.
                    settings.currentAonForSms = firstValid
                }
                settings.currentAonForSms?.let { currentAonForSmsSubject.onNext(it) }
            } else {
                settings.currentAonForSms = null
            }
            return@map it
        }
    }
    /**
     * Overwritten with the repository's test number on each emission of
     * getTestNumberExistObservable.
     */
    var testNumber: String? = null
    fun getCurrentAonObservalbe() = numbersRepository.getCurrentAonObservable()
    fun getAliasesObservable() = aliasRepository.getAliasesObservable()

    fun getAliasForNumberObservable(number: String) = numbersRepository.getAliasForNumberObservable(number)
    fun setAliasForNumber(number: String, alias: String) = numbersRepository.setAliasForNumber(number, alias)
    fun addNoteForNumber(number: String, note: String) = numbersRepository.addNoteForNumber(number, note)
    fun getNoteForNumber(number: String) = numbersRepository.getNoteForNumber(number)
    /**
     * Throws if no login email is saved. A true result becomes the email, false becomes "" (an Rx
     * map may not return null).
     */
    fun getForwardToUserSignle(number: String): Single<String?> = numbersRepository.getForwardToUserSingle(number, settings.loginEmail!!).map { if (it) settings.loginEmail!! else "" }
    /**
     * Works like the email version but uses the saved phone number, and throws if none is saved.
     */
    fun getForwardToNumberSignle(number: String): Single<String?> = numbersRepository.getForwardToNumberSingle(number, settings.phoneNumber!!).map { if (it) settings.phoneNumber!! else "" }
    /**
     * True only when a forward target exists and, once the device prefix is stripped, is a mobile
     * number.
     */
    fun isForwardOn(number: Number) = number.fowrard?.let { isMobileNumber(it.replace("Устройство ", "")) } ?: false
    /**
     * Picks a display text. It is a fixed message when there is no forward, and a formatted number
     * for a mobile target. Otherwise the message depends on whether the target contains the login
     * email, which must be saved.
     */
    fun numberForward(number: Number): String {
        if (number.fowrard == null) {
            return "Номер не переадресован"
        } else {
            val forwardTo = number.fowrard!!.replace("Устройство ", "")
            if (isMobileNumber(forwardTo)) {
                return toPrettyNumber(forwardTo)
            } else {
                return if (forwardTo.contains(settings.loginEmail!!)) {
                    "Отключена"
                } else {
                    "Ошибка, устройство не переадресовано"
                }
            }
        }
    }

    /**
     * Saves the choice first, then pushes it so subscribers of getCurrentAonForSmsObservable see
     * it.
     */
    fun setCurrentAonForSms(number: Number) {
        settings.currentAonForSms = number
        currentAonForSmsSubject.onNext(number)
    }

    fun getCurrentAonForSmsObservable(): Observable<Number> {
        return currentAonForSmsSubject
    }

    fun getAliasForNumberOnlyLast(number: String): String = numbersRepository.getAliasForNumberOnlyLast(number)

    fun getTestNumberTimeObservable() = numbersRepository.getTestNumberObservable()

    fun setAon(number: String) = numbersRepository.setAon(number)
    fun getAonSetObservable() = numbersRepository.getAonSetObservable()

    fun deleteNumber(number: String): Completable = numbersRepository.deleteNumber(number)
    fun getTestNumberObservable() = numbersRepository.getTestNumberObservable()
    fun getTestNumberToBuyObservable(): Single<NumberToBuy> {
        // A test number that is null, empty or not exactly 11 characters fails the Single at once.
        if (settings.testNumber.isNullOrEmpty() || settings.testNumber?.length != 11) {
            return Single.error(Exception())
        }
        // The search starts only after the delete completes. An empty search list makes first()
        // throw, which ends the Single with an error.
        return numbersRepository.deleteTestNumber(settings.testNumber!!)
                .andThen(searchNumbersRepository.getSearchTestNumbersObservable().map { it.first() })
    }

    fun getTestNumberExistObservable(): Observable<Boolean> = (numbersRepository.getTestNumberObservable()).map {
        testNumber = it.number
        return@map it.exists
    }

    /**
     * Ignores the existence flag and, on each test number update, emits whether a test number is
     * saved in settings. It also refreshes testNumber through the wrapped stream.
     */
    fun getTestNumberWasObservable(): Observable<Boolean> = (getTestNumberExistObservable())
            .map { return@map !settings.testNumber.isNullOrEmpty() }

    /**
     * Throws if the setting was never saved.
     */
    fun getShowAonInfo() = settings.showAonInfo!!

    fun setShowAonInfo(value: Boolean) {
        settings.showAonInfo = value
    }

    // The same members as read by the screens, e.g. numbersUseCase.numbersObservable.
    @get:JvmName("numbersObservable") val numbersObservable get() = getNumbersObservable()
    @get:JvmName("currentAonObservalbe") val currentAonObservalbe get() = getCurrentAonObservalbe()
    @get:JvmName("currentAonForSmsObservable") val currentAonForSmsObservable get() = getCurrentAonForSmsObservable()
    @get:JvmName("testNumberTimeObservable") val testNumberTimeObservable get() = getTestNumberTimeObservable()
    @get:JvmName("testNumberToBuyObservable") val testNumberToBuyObservable get() = getTestNumberToBuyObservable()
    @get:JvmName("testNumberExistObservable") val testNumberExistObservable get() = getTestNumberExistObservable()
    @get:JvmName("testNumberWasObservable") val testNumberWasObservable get() = getTestNumberWasObservable()
    /**
     * Backed by the settings value, so reads throw the same way when it is unset.
     */
    var showAonInfo: Boolean
        @JvmName("showAonInfo") get() = getShowAonInfo()
        @JvmName("showAonInfo") set(value) = setShowAonInfo(value)
}
