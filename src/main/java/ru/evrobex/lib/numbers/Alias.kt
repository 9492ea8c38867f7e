/*
 * Plain holder pairing a phone number string with its alias.
 */
package ru.evrobex.lib.numbers

class Alias(val number: String, val alias: String)
