/*
 * Holds the record flag sent as MobileRecordRequest's params.
 */
package ru.evrobex.data.api.service

class Param(val record: Boolean)
