/*
 * Declares an empty class with no fields, methods or behavior.
 */
package ru.evrobex.data.db.calls

class CallEntityExternalSyntheticBackport0 {
}
