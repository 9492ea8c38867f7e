/*
 * Wraps a mutable list of Call records in one object.
 */
package ru.evrobex.lib.calls

class Calls(val items: ArrayList<Call>) {
}
