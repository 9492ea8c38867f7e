/*
 * Wraps a list of records so it can be saved to and read from the database as JSON.
 */
package ru.evrobex.data.api.finances

internal class Operations(val items: List<Xdr>)
