package ru.evrobex.lib.login

import io.reactivex.Single

interface ILoginRepository {
    /**
     * Exchanges the phone and the PIN for an access token.
     */
    fun getToken(phone: String, pin: String): Single<String>

    /**
     * Code for the ESIA (Gosuslugi) verification page.
     */
    fun getEsiaSingle(): Single<String>

    fun getAboutMeSingle(): Single<AboutMe>

    fun getSipUserSingle(customerId: String): Single<SipUser>

    /**
     * Sends the push token to the server; returns at once.
     */
    fun sendToken(token: String)

    fun getVerifiedObservable(): Single<Boolean>
}
