/*
 * Holds the number and nullable time_end inside a number/test reply.
 */
package ru.evrobex.data.api.numbers.test

class Result(val number: String, val time_end: String?)
