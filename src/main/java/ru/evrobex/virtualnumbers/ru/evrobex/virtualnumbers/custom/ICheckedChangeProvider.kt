/*
 * Lets a checkable widget accept or drop a single checked-state listener.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

interface ICheckedChangeProvider {
    fun setCheckedChangeListener(listener: IOnCheckedChangeListener?)
    fun removeCheckedChangeListener()
}
