/*
 * Defines two file-private string constants naming bundle argument keys.
 */
package ru.evrobex.virtualnumbers.numbers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
