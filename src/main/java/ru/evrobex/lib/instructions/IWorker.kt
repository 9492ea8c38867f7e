package ru.evrobex.lib.instructions

/**
 * Schedules the delayed instruction notifications on the platform.
 */
interface IWorker {
    fun planInstructionNotification()
}
