/*
 * Declares a single call that shows a feedback dialog.
 */
package ru.evrobex.lib.feedback

interface IPlatformDialogsProvider {
    fun showFeedback()
}
