/*
 * Declares an empty class that has no fields or methods.
 */
package ru.evrobex.data.api.sms.messages

class SendSmsResult
