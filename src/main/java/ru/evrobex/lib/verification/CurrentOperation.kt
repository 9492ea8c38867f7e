/*
 * Holds one progress step: a label, a whole percentage, its "%" text form and an error flag.
 */
package ru.evrobex.lib.verification

class CurrentOperation(
    val operation: String,
    val percentageInt: Int,
    val error: Boolean = false
) {
    val percentage = "$percentageInt%"

    @JvmName("percentageIntOf") fun getPercentageInt() = percentageInt
}
