/*
 * Sender, recipient and text carried by an SMS send request.
 */
package ru.evrobex.data.api.sms

class Param(val from: String, val to: String, val text: String)
