/*
 * Names the interlocutor number whose dialog is marked as read.
 */
package ru.evrobex.data.api.sms

class Params(val interlocutor_number: String)
