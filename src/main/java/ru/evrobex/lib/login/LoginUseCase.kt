package ru.evrobex.lib.login

import io.reactivex.Observable
import io.reactivex.Single
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.log.LogUseCase

/**
 * Login by phone and PIN, and the user data that comes with it. Everything learnt about the user
 * is written to settings, where the other use cases and the API read it.
 */
class LoginUseCase(
    val loginRepository: ILoginRepository,
    val settings: ISettingsProvider,
    val log: LogUseCase
) {
    companion object {
        /**
         * The test account; LoginActivity lets it in without asking for a PIN.
         */
        const val TEST_PHONE = "79990000000"
    }

    /**
     * Stores the access token, then the user and the SIP account. Succeeds once all three are
     * stored; a failure is also written to the log that support gets.
     */
    fun getEnterSingle(phone: String, pin: String): Single<AboutMe> =
        loginRepository.getToken(phone, pin)
            .flatMap { token ->
                settings.accessToken = token
                loadUser()
            }
            .flatMap { me ->
                loginRepository.getSipUserSingle(me.customerId).map { sip ->
                    settings.sipUser = sip.username
                    settings.sipPassword = sip.password
                    settings.sipServer = sip.realm
                    me
                }
            }
            .doOnError { log.add("login: ${it.message}") }

    /**
     * Logs in the test account; an empty PIN is sent, as it has none.
     */
    fun testLogin(): Single<AboutMe> = getEnterSingle(TEST_PHONE, "")

    /**
     * Loads the user again on each subscription.
     */
    fun getUserObservable(): Observable<AboutMe> = loadUser().toObservable()

    val userObservable: Observable<AboutMe>
        @JvmName("userObservable") get() = getUserObservable()

    /**
     * Whether the user passed ESIA verification; the answer is also kept in settings.verified.
     */
    val verifiedObservable: Observable<Boolean>
        get() = loginRepository.getVerifiedObservable()
            .doOnSuccess { settings.verified = it }
            .toObservable()

    fun getEsiaSingle(): Single<String> = loginRepository.getEsiaSingle()

    val esiaSingle: Single<String>
        @JvmName("esiaSingle") get() = getEsiaSingle()

    /**
     * Keeps the push token and sends it, once the user is logged in. Without an argument the
     * stored token is sent again.
     */
    fun sendToken(token: String? = settings.pushToken) {
        if (token.isNullOrEmpty()) return
        settings.pushToken = token
        if (!settings.accessToken.isNullOrEmpty()) loginRepository.sendToken(token)
    }

    private fun loadUser(): Single<AboutMe> = loginRepository.getAboutMeSingle().doOnSuccess { me ->
        settings.phoneNumber = me.phoneNumber
        settings.customerId = me.customerId
        settings.accountId = me.accountId
        settings.userId = me.userId
        settings.loginEmail = me.email
        settings.role = me.role
        settings.testNumberExists = me.testnumberExist
        settings.firstName = me.firstName
        settings.lastName = me.lastName
    }
}
