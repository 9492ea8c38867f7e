/*
 * Exception with no message, signalling that a number could not be loaded.
 */
package ru.evrobex.lib.numbers

class CantLoadNumberException : Exception()
