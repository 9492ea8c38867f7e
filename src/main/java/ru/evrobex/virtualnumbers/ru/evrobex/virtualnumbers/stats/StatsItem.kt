/*
 * Holds one stats row: title, emoji, call and missing counts as text, and a colour.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats

class StatsItem(val title: String, val emoji: String, val calls: String, val missing: String, val color: Int) {

    var percent = 0
}
