/*
 * Normalizes and checks phone numbers that have eleven digits and start with 7 or 8. toPureNumber
 * strips formatting and turns a leading 8 into 7. The checks and the pretty formatter work on that
 * form, and the plain-call wrappers at the end forward to the extensions.
 */
package ru.evrobex.lib.utils

fun String.isNumber(): Boolean {
    return try {
        // Any string toLong rejects gives false, including an empty one or one past the Long
        // range.
        this.toLong()
        true
    } catch (e: Exception) {
        false
    }
}

fun String.isMobileNumber(): Boolean {
    val clearNumber = this.toPureNumber()
    return try {
        // After normalizing, "8 (912) 345-67-89" becomes 79123456789, which is inside the range;
        // an empty or lettered string fails toLong and gives false.
        clearNumber.toLong() in 79000000001..79999999999
    } catch (e: Exception) {
        false
    }

}

fun String.isPhone(): Boolean {
    val clearNumber = this.toPureNumber()
    return try {
        // The range is wider than in isMobileNumber: any eleven-digit number starting with 7
        // passes except 70000000000, e.g. 74951234567.
        clearNumber.toLong() in 70000000001..79999999999
    } catch (e: Exception) {
        false
    }

}

fun String.toPureNumber(): String {
    if (this.isEmpty())
        return this

    // "+7 (912) 345-67-89" loses its plus sign, brackets, dashes and spaces and becomes
    // 79123456789; any other character stays.
    var clearNumber = this.replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "")
    // Only an 11-character result starting with 8 is rewritten, so 89123456789 becomes 79123456789
    // while a shorter number starting with 8 is left alone.
    if (clearNumber.startsWith("8") && clearNumber.length == 11) {
        clearNumber = "7" + clearNumber.substring(1, clearNumber.length)
    }
    return clearNumber
}

@Suppress("unused")
fun String.to8Number(): String {
    if (this.isEmpty())
        return this

    var clearNumber = this.replace("+", "").replace("(", "").replace(")", "").replace("-", "").replace(" ", "")
    // This mirrors toPureNumber, so 79123456789 becomes 89123456789.
    if (clearNumber.startsWith("7") && clearNumber.length == 11) {
        clearNumber = "8" + clearNumber.substring(1, clearNumber.length)
    }
    return clearNumber
}

fun String.toPrettyNumber(): String {
    return if (this.isEmpty() || this.length != 11) {
        this
    } else {
        try {
            // toLong only checks that the raw string parses; the slicing then runs on the
            // normalized form, so 89123456789 prints as +7 (912) 345-67-89.
            this.toLong()
            val number = this.toPureNumber()
            val begin = number.substring(0, 1)
            val mid1 = number.substring(1, 4)
            val mid2 = number.substring(4, 7)
            val mid3 = number.substring(7, 9)
            val end = number.substring(9, 11)
            "+$begin ($mid1) $mid2-$mid3-$end"
        } catch (e: Exception) {
            this
        }
    }
}

// The same helpers in plain call form, toPrettyNumber(x) as well as x.toPrettyNumber().
@JvmName("isMobileNumberOf") fun isMobileNumber(number: String) = number.isMobileNumber()
@JvmName("toPureNumberOf") fun toPureNumber(number: String) = number.toPureNumber()
@JvmName("to8NumberOf") fun to8Number(number: String) = number.to8Number()
@JvmName("toPrettyNumberOf") fun toPrettyNumber(number: String) = number.toPrettyNumber()
