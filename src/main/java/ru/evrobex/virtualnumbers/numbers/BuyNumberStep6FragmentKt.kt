/*
 * Declares two private file-level argument key constants, param1 and param2.
 */
package ru.evrobex.virtualnumbers.numbers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
