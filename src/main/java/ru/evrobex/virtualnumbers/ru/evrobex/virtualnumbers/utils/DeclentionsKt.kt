/*
 * Picks one of three word forms for a count from its last digit, or from its last two digits for
 * 11 to 19.
 */
@file:JvmName("DeclentionsKt")

package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

fun getDeclention(count: Int, declention1: String, declention2: String, declention3: String): String {
    val countString = count.toString()

    val _lastDigit = countString.last().toString()

    // 11..19 are matched by their last two digits
    val lastDigit = if (countString.count() < 2 || count % 100 < 11 || count % 100 > 19) {
        _lastDigit
    } else {
        countString.substring(countString.length - 2)
    }
    // A 1 gives declention3, 2 to 4 give declention1, and every other case gives declention2; for
    // example, 21 gives declention3, 24 gives declention1, and 112 reads "12" and gives
    // declention2.
    return when (lastDigit) {
        "1" -> declention3
        "2" -> declention1
        "3" -> declention1
        "4" -> declention1
        "0" -> declention2
        "5" -> declention2
        "6" -> declention2
        "7" -> declention2
        "8" -> declention2
        "9" -> declention2
        "11" -> declention2
        "12" -> declention2
        "13" -> declention2
        "14" -> declention2
        "15" -> declention2
        "16" -> declention2
        "17" -> declention2
        "18" -> declention2
        "19" -> declention2
        else -> declention3
    }
}
