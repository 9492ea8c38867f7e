/*
 * Builds payment page URLs for several payment types from the stored customer and client ids, and
 * remembers the email used so that getEmail can return it later.
 */
package ru.evrobex.lib.pay

import ru.evrobex.lib.ISettingsProvider

class PaymentUseCase(val settings: ISettingsProvider) {

    private val appId = "exampleapp://payment"

    /**
     * Each public getter differs only in the paymentType code it passes to getPayUrl.
     */
    fun getUMoneyPayUrl(sum: String, email: String): String {
        return getPayUrl(sum, "PC", email)
    }

    fun getWebmoneyPayUrl(sum: String,email: String): String {
        return getPayUrl(sum, "WM", email)
    }

    fun getSberbankPayUrl(sum: String,email: String): String {
        return getPayUrl(sum, "SB", email)
    }

    fun getCardPayUrl(sum: String,email: String): String {
        return getPayUrl(sum, "AC", email)
    }

    private fun getPayUrl(sum: String, paymentType: String, email: String? = null): String {
        var url = "https://new-oauth.payments.example/pay/index?customer_id=${settings.customerId}&" +
                "client_id=${settings.clienId}&sum=$sum&paymentType=$paymentType&" +
                "shopSuccessURL=$appId"
        if (!email.isNullOrEmpty()) url += "&email=$email"
        // Stores the email even when it is null or empty, overwriting any earlier value; getEmail
        // returns an empty string in both cases.
        settings.paymentEmail = email
        return url
    }

    fun getEmail(): String {
        val e = settings.paymentEmail
        if (e != null && e.isNotEmpty()) {
            return e
        }
        return ""
    }
}
