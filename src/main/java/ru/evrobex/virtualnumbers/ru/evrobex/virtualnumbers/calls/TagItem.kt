/*
 * Holds one tag-filter row: label, mutable checked flag, color and source Tag.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import ru.evrobex.lib.Tag

class TagItem(val name: String, var checked: Boolean, val color: Int, val tag: Tag)
