package ru.evrobex.lib.instructions

import ru.evrobex.lib.ISettingsProvider

class InstructionsUseCase(val worker: IWorker, val settings: ISettingsProvider) {
    /**
     * The worker schedules a full set on every call, so the stored flag makes this happen once.
     */
    fun planInstructionsNotifications() {
        if (settings.instructionsNotificationsPlanned != true) {
            worker.planInstructionNotification()
            settings.instructionsNotificationsPlanned = true
        }
    }
}
