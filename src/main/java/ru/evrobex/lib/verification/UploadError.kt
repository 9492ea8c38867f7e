/*
 * An error carrying a message, raised when an upload step fails.
 */
package ru.evrobex.lib.verification

class UploadError(override val message: String) : Throwable(message)
