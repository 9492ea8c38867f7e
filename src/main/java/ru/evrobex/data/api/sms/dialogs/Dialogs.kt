/*
 * Wraps a list of DialogDto items as a single object.
 */
package ru.evrobex.data.api.sms.dialogs

class Dialogs(val items: List<DialogDto>)
