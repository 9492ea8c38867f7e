/*
 * Orders contacts by where byText first appears in their first name, ignoring case, so contacts
 * with earlier matches sort first.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils

import java.util.Comparator

import ru.evrobex.lib.contacts.Contact

class ContactsComparator(
    private val byText: String
): Comparator<Contact> {
    override fun compare(contact1: Contact?, contact2: Contact?): Int {

        if (byText.isEmpty() || contact1 == null || contact2 == null) return 0

        val name1 = contact1.firstname
        val name2 = contact2.firstname

        if (name1.isNullOrEmpty() || name2.isNullOrEmpty()) return 0

        // A name without a match maps to Int.MAX_VALUE and sorts after every match; for "an", Anna
        // gives 0, Ivan gives 2 and Petr gives MAX_VALUE.
        val index1 = name1.indexOf(byText, 0,true).let { if (it < 0) Int.MAX_VALUE else it }
        val index2 = name2.indexOf(byText, 0, true).let { if (it < 0) Int.MAX_VALUE else it }

        return if (index1 < index2) { -1}
        else if (index1 > index2) 1
        else 0
    }
}
