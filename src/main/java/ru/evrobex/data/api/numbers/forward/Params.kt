/*
 * Forwarding parameters: the number, a forwarding type and its destination.
 */
package ru.evrobex.data.api.numbers.forward

class Params(val number:String, val type:String, val destination:String)
