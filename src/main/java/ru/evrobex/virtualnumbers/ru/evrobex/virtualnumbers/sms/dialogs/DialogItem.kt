/*
 * Pairs a dialog with whether its row shows a day header.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs

import ru.evrobex.lib.sms.Dialog

class DialogItem(val dialog: Dialog, val hasDate: Boolean) {
}
