/*
 * Turns one billing record into an Operation. It converts the bill time from UTC to the device
 * zone and parses the amount as a signed double. It fills the name and number according to the
 * service code, and for codes it does not know, both stay empty.
 */
package ru.evrobex.data.api.finances

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import ru.evrobex.lib.finances.Operation
import ru.evrobex.lib.utils.toPrettyNumber

internal class XdrMapper {
    companion object {
        fun map(xdr: Xdr): Operation {

            // A space becomes T and Z is appended so the time parses as UTC; for example, 12:00:00
            // becomes 15:00:00 in a UTC+3 zone.
            val time = ZonedDateTime
                    .parse((xdr.bill_time.replace(" ", "T") + "Z"),
                            DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
                    .toLocalDateTime()

            var name = ""
            var pretty_number = ""

            if (xdr.i_service == IncomeSpendingRepository.I_SERVICE_SINGLE) {
                // The CLD is split by character class, so "abc123" gives the number "123" and the
                // name "abc".
                pretty_number = xdr.CLD.filter { it.isDigit() }
                name = xdr.CLD.filter { !it.isDigit() }
            }

            if (xdr.i_service == IncomeSpendingRepository.I_SERVICE_INCOMING) {
                // A top-up has an empty name and a fixed label in place of the number.
                pretty_number = "Пополнение счёта"
            }

            if (xdr.i_service == IncomeSpendingRepository.I_SERVICE_SPENDING) {
                // When the description equals this fixed label, it becomes the name; otherwise a
                // fixed usage label is used.
                if (xdr.description == "Входящий вызов") {
                    name = xdr.description
                    pretty_number = xdr.CLD.filter { it.isDigit() }
                } else {
                    pretty_number = xdr.CLD.filter { it.isDigit() }
                    name = "Использование номера"
                }
            }

            if (xdr.i_service == IncomeSpendingRepository.I_SERVICE_SMS) {
                name = "Исходящая СМС"
                // toPrettyNumber formats the number here, unlike the digit filter used by the
                // other codes.
                pretty_number = toPrettyNumber(xdr.CLD)
            }

            if (xdr.i_service == IncomeSpendingRepository.I_SERVICE_SUBSCRIPTION) {
                // account_id must contain a dash. For example, "sms-123" picks the SMS-pack label
                // and formats "123", while any other prefix picks the subscription-fee label.
                val array = xdr.account_id.split("-")
                name = if (array[0] == "sms") "Пакет СМС" else "Абонентская плата"
                pretty_number = toPrettyNumber(array[1])
            }

            // charged_amount keeps its sign: a charge is positive (spent), a payment negative.
            return Operation(time, xdr.charged_amount.toDouble(), name, pretty_number)
        }
    }
}
