/*
 * Exception type thrown by MessagesRepository.sendSms when the API reports "test SMS is over".
 */
package ru.evrobex.data.api.sms.messages

class TestNumberSmsOverException : Exception()
