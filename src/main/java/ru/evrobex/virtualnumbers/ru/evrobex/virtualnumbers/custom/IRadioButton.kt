/*
 * Lets a widget accept a platform CompoundButton checked-change listener, or null.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.widget.CompoundButton

interface IRadioButton {
    fun setOnCheckedChangeWidgetListener(listener: CompoundButton.OnCheckedChangeListener?)
}
