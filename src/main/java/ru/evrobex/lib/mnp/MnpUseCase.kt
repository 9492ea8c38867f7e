/*
 * Files a number-porting request as a support ticket. It looks up the desk user by email,
 * registers one under the stored first and last name when the found record has no id, and then
 * files a ticket. The ticket's subject and HTML body embed the normalized ported number, the
 * registered phone, the email and a backup number. The sent flag lives in the settings provider
 * and is set only after the whole chain completes. It also tells whether a given phone differs
 * from the registered one.
 */
package ru.evrobex.lib.mnp

import io.reactivex.Completable
import io.reactivex.Single
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber

class MnpUseCase(
    val repository: IKayakoRepository,
    val settings: ISettingsProvider
) {
    /**
     * Reads and writes through to settings; reading throws if the stored value is null because of
     * the non-null assertion.
     */
    var mnpSent: Boolean
        get() = settings.mnpSent!!
        set(value) {
            settings.mnpSent = value
        }

    /**
     * Nothing is sent until the result is subscribed to. If the lookup, the registration or the
     * ticket call fails, mnpSent keeps its old value.
     */
    fun getSendTicketCompletable(number: String, email: String, backupNumber: String): Completable =
        repository.getUserByEmailSingle(email)
            // Register the user when no account with an id exists for this email
            .flatMap { if (it.id.isNullOrEmpty()) repository.addUserSingle(email, "${settings.firstName} ${settings.lastName}") else Single.just(it) }
            .flatMapCompletable {
                // The id, fullname and email of the found or created user must all be non-null
                // here, or the assertions throw and the stream ends in an error.
                repository.addTicketCompletable(
                    it.id!!,
                    it.fullname!!,
                    it.email!!,
                    "Заявление на перенос номера ${number.toPureNumber()} в ООО \"Пример Телеком\"",
                    "<p>\n" +
                            "\tПрошу осуществить перенос телефонного номера <strong>${number.toPureNumber()}</strong> в сеть телефонной связи ООО \"Пример Телеком\" и начать оказание услуг связи.</p>\n" +
                            "<p>\tВыражаю свое согласие с Условиями переноса мобильного номера, размещёнными по адресу <a href=\"https://docs.vendor.example/legal/virtualnumber-terms-mnp.html\" target=\"_blank\">https://docs.vendor.example/legal/virtualnumber-terms-mnp.html</a>.<p>\n" +
                            "<p>\n" +
                            "\t&nbsp;\n" +
                            "</p>\n" +
                            "<p>\tПриложение: «Номер для дела»\n" +
                            "\t<br />Моб. номер абонента: <a href=\"tel:+${settings.phoneNumber}\">${settings.phoneNumber?.toPrettyNumber()}</a> \n" +
                            "\t<br />E-mail абонента: <a href=\"mailto:${email}\">${email}</a>\n" +
                            "\t<br />Резервный номер абонента: <a href=\"tel:+${backupNumber.toPureNumber()}\">${backupNumber.toPureNumber().toPrettyNumber()}</a></p>"
                )
            }
            .doOnComplete { mnpSent = true }

    /**
     * Both sides pass through toPureNumber, so numbers that differ only in formatting count as
     * equal. It throws if no phone number is stored.
     */
    fun isNotRegisterNumber(phone: String): Boolean = phone.toPureNumber() != settings.phoneNumber!!.toPureNumber()
}
