/*
 * Starts and stops the ring tone and the ringback tone separately, plus a Boolean stop.
 */
package ru.evrobex.lib.voip

interface IRing {
    fun stop(): Boolean
    fun startRingTone()
    fun stopRingTone()
    fun startRingBackTone()
    fun stopRingBackTone()
}
