/*
 * Reads the device contacts through the Android ContentResolver and builds a Contact with a name
 * and phone list for each contact that has phone numbers. getContacts walks the Contacts table.
 * For each qualifying contact it runs a second query on the phone rows filtered by contact id,
 * labels each number by its type, and merges entries that share a toPureNumber key. getWaAccount
 * and getTgAccount each query Data rows of one messenger profile MIME type and return the first
 * row's first column, or an empty string.
 */
package ru.evrobex.data.platform

import android.content.ContentResolver
import android.content.Context
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.IContactsProvider
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.utils.toPureNumber

class ContactsProvider(val context: Context) : IContactsProvider {

    override fun getContacts(): List<Contact> {
        val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.Data.DATA5,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        )
        val contacts: MutableList<Contact> = mutableListOf()
        try {
            val cr = context.contentResolver
            // Queries every contact with all columns, since the _ID, DISPLAY_NAME and
            // HAS_PHONE_NUMBER reads below need those columns.
            val cur = cr.query(Contacts.CONTENT_URI, null, null, null, null)
            // Elvis binds tighter than the comparison, so a null cursor counts as zero, the loop
            // is skipped and an empty list is returned.
            if (cur?.count ?: 0 > 0) {
                while (cur != null && cur.moveToNext()) {
                    val contact_id =
                            cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                    val name = cur.getString(
                            cur.getColumnIndex(
                                    Contacts.DISPLAY_NAME
                            )
                    )
                    // Contacts whose HAS_PHONE_NUMBER is zero are skipped, so they never appear in
                    // the result.
                    if (cur.getInt(cur.getColumnIndex(Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // Both lookups run once for every contact with phones, and their
                        // selections do not use contact_id.
                        val tgAccount = getTgAccount(cr)
                        val wa = getWaAccount(cr)

                        // The selection argument binds contact_id, so only this contact's phone
                        // rows come back.
                        val pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
                                arrayOf(contact_id), null)

                        val hashSet = mutableListOf<Phone>()
                        while (pCur!!.moveToNext()) {
                            val phoneNo = pCur.getString(
                                    pCur.getColumnIndex(
                                            ContactsContract.CommonDataKinds.Phone.NUMBER
                                    )
                            )
                            val phoneType =
                                    pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                            // This is the label for type codes not matched below. For TYPE_CUSTOM
                            // the LABEL column replaces it only when non-null, so a custom row
                            // with a null label keeps this value.
                            var type = "Дополнительный"
                            when (phoneType) {
                                CommonDataKinds.Phone.TYPE_CUSTOM -> {
                                    type = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)) ?: type

                                }
                                CommonDataKinds.Phone.TYPE_HOME -> type = "Домашний"
                                CommonDataKinds.Phone.TYPE_MOBILE -> type = "Мобильный"
                                CommonDataKinds.Phone.TYPE_WORK -> type = "Работа"
                                CommonDataKinds.Phone.TYPE_FAX_WORK -> type = "Рабочий факс"
                                CommonDataKinds.Phone.TYPE_FAX_HOME -> type = "Домашний факс"
                                CommonDataKinds.Phone.TYPE_PAGER -> type = "Пейджер"
                                CommonDataKinds.Phone.TYPE_MAIN -> type = "Основной"
                                CommonDataKinds.Phone.TYPE_OTHER -> type = "Другой"
                            }

                            hashSet.add(Phone(type, phoneNo))
                        }
                        pCur.close()
                        // Drop empty numbers and merge duplicates by normalized number, keeping the first type
                        val phones = ArrayList(hashSet.filter { it.phone.isNotEmpty() }
                                .groupBy { it.phone.toPureNumber() }
                                .map { Phone(it.value.first().useType, it.key) })
                        // Each Phone in the list now holds the toPureNumber key rather than the
                        // number as read from the cursor.
                        val contact = Contact()
                        contact.firstname = name
                        contact.phones = phones
                        contacts.add(contact)
                    }
                }
            }
            cur?.close()
        } catch (e: Exception) {
            // Any exception from a query or cursor read ends the scan, and the method returns the
            // contacts added before the failure.
            this.toString()
        }

        return contacts
    }


    /**
     * Returns column 0 of the first Data row with the WhatsApp profile MIME type. It returns an
     * empty string when the cursor is null or has no rows. The cursor is closed on both branches
     * before returning.
     */
    private fun getWaAccount(cr: ContentResolver) = cr.query(ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID), "${ContactsContract.Data.MIMETYPE} = 'vnd.android.cursor.item/vnd.com.whatsapp.profile'",
            null,
            null
    )
    ?.run {
        if (moveToFirst()) {
            val id: String = getString(0)
            close()
            id
        } else {
            close()
            ""
        }
    } ?: ""

    /**
     * Follows the same pattern as getWaAccount for the Telegram profile MIME type. It returns
     * DATA1 of the first matching row, since DATA1 is the first column of the projection.
     */
    private fun getTgAccount(cr: ContentResolver) = cr.query(ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Contacts.Data.DATA1, ContactsContract.Data.DATA3, ContactsContract.Contacts.DISPLAY_NAME),
            "${ContactsContract.Data.MIMETYPE} = 'vnd.android.cursor.item/vnd.org.telegram.messenger.android.profile'",
            null,
            null
    )
    ?.run {
        if (moveToFirst()) {
            val id: String = getString(0)
            close()
            id
        } else {
            close()
            ""
        }
    } ?: ""

}
