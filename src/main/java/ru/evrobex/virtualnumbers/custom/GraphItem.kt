/*
 * Holds a title, a color and a percent value; percent changes only through setPrecent.
 */
package ru.evrobex.virtualnumbers.custom

class GraphItem {
    var title: String = ""
    var percent: Int = 0
        private set
    var color: Int = 0

    fun setPrecent(percent: Int) {
        this.percent = percent
    }
}
