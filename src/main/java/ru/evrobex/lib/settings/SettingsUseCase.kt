/*
 * Exposes per-icon on/off switches and a reset, each switch backed by the shared settings
 * provider. Every property reads the provider on each get and writes through to it on set, so
 * changes made through the provider elsewhere are seen immediately.
 */
package ru.evrobex.lib.settings

import ru.evrobex.lib.ISettingsProvider

class SettingsUseCase (
        val settings: ISettingsProvider
) {
    /**
     * The initializer runs at construction and, like every getter here, uses !!, so constructing
     * this class throws NullPointerException if the provider yields null for any of these flags.
     */
    var callIconCallsEnabled: Boolean = settings.callIconCallsEnabled!!
        get() = settings.callIconCallsEnabled!!
        set(v) { settings.callIconCallsEnabled = v ; field = v }
    var smsIconCallsEnabled: Boolean = settings.smsIconCallsEnabled!!
        get() = settings.smsIconCallsEnabled!!
        set(v) { settings.smsIconCallsEnabled = v ; field = v }
    var telegramIconCallsEnabled: Boolean = settings.telegramIconCallsEnabled!!
        get() = settings.telegramIconCallsEnabled!!
        set(v) { settings.telegramIconCallsEnabled = v ; field = v }
    var whatsappIconCallsEnabled: Boolean = settings.whatsappIconCallsEnabled!!
        get() = settings.whatsappIconCallsEnabled!!
        set(v) { settings.whatsappIconCallsEnabled = v ; field = v }

    /**
     * Each setter updates the provider first, then the local backing field; the getter does not
     * read that field and returns the provider's current value.
     */
    var listenIconCallsEnabled: Boolean = settings.listenIconCallsEnabled!!
        get() = settings.listenIconCallsEnabled!!
        set(v) { settings.listenIconCallsEnabled = v ; field = v }
    var notificationIconCallsEnabled: Boolean = settings.notificationIconCallsEnabled!!
        get() = settings.notificationIconCallsEnabled!!
        set(v) { settings.notificationIconCallsEnabled = v ; field = v }
    var tagIconCallsEnabled: Boolean = settings.tagIconCallsEnabled!!
        get() = settings.tagIconCallsEnabled!!
        set(v) { settings.tagIconCallsEnabled = v ; field = v }
    var profileIconCallsEnabled: Boolean = settings.profileIconCallsEnabled!!
        get() = settings.profileIconCallsEnabled!!
        set(v) { settings.profileIconCallsEnabled = v ; field = v }
    var transcribationIconCallsEnabled: Boolean = settings.transcribationIconCallsEnabled!!
        get() = settings.transcribationIconCallsEnabled!!
        set(v) { settings.transcribationIconCallsEnabled = v ; field = v }
    var blockIconCallsEnabled: Boolean = settings.blockIconCallsEnabled!!
        get() = settings.blockIconCallsEnabled!!
        set(v) { settings.blockIconCallsEnabled = v ; field = v }

    /**
     * Delegates the reset to the provider; since getters read through, later reads show whatever
     * the provider holds afterwards.
     */
    fun clearSettings() {
        settings.clearSettings()
    }
}
