/*
 * Container that nests the SIP settings inside the response result.
 */
package ru.evrobex.data.api.sip

class ResultMobapp(val sip: Sip)
