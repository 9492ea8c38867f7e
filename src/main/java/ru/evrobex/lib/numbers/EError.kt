/*
 * Purchase failure codes; getError gives only three of them specific messages.
 */
package ru.evrobex.lib.numbers

enum class EError {
    CantFind,
    InsufficientFunds,
    ServerError,
    OnlyOnePersonal,
    Unknown,
    OnlyOneMobile,
    OnlyOneCity
}
