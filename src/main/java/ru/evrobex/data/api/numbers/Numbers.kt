/*
 * Wraps a list of Number items from the lib numbers package.
 */
package ru.evrobex.data.api.numbers

import java.util.ArrayList
import ru.evrobex.lib.numbers.Number

class Numbers(val items: ArrayList<Number>)
