package ru.evrobex.data.api.sms.dialogs

/**
 * Page number and page size for sms/get-dialog.
 */
class Params(val pageNumber: Int, val itemsCount: Int)
