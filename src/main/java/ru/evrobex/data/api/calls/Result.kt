/*
 * Declares an empty class that has no members.
 */
package ru.evrobex.data.api.calls

class Result
