/*
 * Registers with or unregisters from a server, and holds a replaceable VoipUseCase.
 */
package ru.evrobex.lib.voip

interface IPortSipService {
    var voipUseCase: VoipUseCase?

    fun registerToServer(trackPush: Boolean = false)
    fun unregisterToServer()
}
