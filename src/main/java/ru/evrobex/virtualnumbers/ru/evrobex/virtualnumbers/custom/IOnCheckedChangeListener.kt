/*
 * Callback that reports a Checkable's new checked state to UniversalRadioGroup's tracker.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.widget.Checkable

interface IOnCheckedChangeListener {
    fun onCheckedChanged(checkable: Checkable?, isChecked: Boolean)
}
