/*
 * Holds one FAQ entry as a title and its text.
 */
package ru.evrobex.lib.verification

class FaqItem (
    val Title: String,
    val Text: String
)
