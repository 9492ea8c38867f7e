/*
 * Defines how the app shows and removes notifications for messages, incoming and ongoing VoIP
 * calls, missed calls and instructions. Call notifications are keyed by a session id, and most
 * titles are optional.
 */
package ru.evrobex.lib.notifications

interface INotificationsManager {
    fun showMessage(from: String, body: String, title: String? = null)
    fun showVoipIncomingCall(from: String, sessionId: Long, title: String? = null)
    fun showVoipCall(from: String, sessionId: Long, title: String? = null)
    fun showMissed(title: String?, displayName: String?, callee: String?, alias: String?, sessionID: Long)
    fun cancelVoipNotification()
    fun cancelVoipCallNotification()
    fun showInstructionsNotification(text: String, metricaEvent: String)
    fun cancelInstructionsNotification()
}
