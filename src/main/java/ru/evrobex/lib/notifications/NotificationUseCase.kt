/*
 * Passes notification requests straight to the injected notifications manager, so callers depend
 * on this class instead of the manager. Every method forwards its arguments unchanged and returns
 * nothing, which leaves display, replacement and cancellation behaviour to the manager.
 */
package ru.evrobex.lib.notifications

import ru.evrobex.lib.ISettingsProvider

class NotificationUseCase(
        val notificationsManager: INotificationsManager,
        val settings: ISettingsProvider
) {
    fun showMessage(from: String, body: String, title: String? = null) {
        notificationsManager.showMessage(from, body, title)
    }

    fun showVoipIncomingCall(from: String, sessionId: Long, title: String? = null) {
        notificationsManager.showVoipIncomingCall(from, sessionId, title)
    }

    fun showVoipCall(from: String, sessionId: Long, title: String? = null) {
        notificationsManager.showVoipCall(from, sessionId, title)
    }

    fun showMissed(title: String?, displayName: String?, callee: String?, alias: String?, sessionID: Long) {
        notificationsManager.showMissed(title, displayName, callee, alias, sessionID)
    }

    fun cancelVoipNotification() {
        notificationsManager.cancelVoipNotification()
    }

    fun cancelVoipCallNotification() {
        notificationsManager.cancelVoipCallNotification()
    }

    /**
     * The metrica event name is only handed on to the manager; this class reports no event itself.
     */
    fun showInstructionsNotification(text: String, metricaEvent: String) {
        notificationsManager.showInstructionsNotification(text, metricaEvent)
    }

    fun cancelInstructionsNotification() {
        notificationsManager.cancelInstructionsNotification()
    }
}
