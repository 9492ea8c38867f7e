package ru.evrobex.virtualnumbers.voip

import android.util.Log

import com.portsip.PortSipSdk

import ru.evrobex.lib.metrica.MetricaUseCase
import ru.evrobex.lib.voip.IPortSipService
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App

/**
 * Registers the SIP account that login stored in Settings (and VoipUseCase re-reads before each
 * registration) through the engine, and hands the engine's events to the use case.
 */
class PortSipService(
    private val app: App,
    private val engine: Engine,
    private val metricaUseCase: MetricaUseCase
) : IPortSipService {

    companion object {
        const val SIP_PORT = 5060
        const val REGISTER_EXPIRES = 300
        const val REGISTER_RETRY_TIMES = 3
    }

    private var initialized = false

    /**
     * Setting the use case makes it the receiver of every SDK event, through the pass-through
     * listener.
     */
    override var voipUseCase: VoipUseCase? = null
        set(value) {
            field = value
            engine.setOnPortSIPEvent(value?.let { EventsListenerPassThrough(it) })
        }

    override fun registerToServer(trackPush: Boolean) {
        val useCase = voipUseCase ?: return
        val user = useCase.sipUser
        val server = useCase.sipServer

        // "host" or "host:port"
        val host = server?.substringBefore(':')
        val port = server?.substringAfter(':', "")?.toIntOrNull() ?: SIP_PORT

        if (!initialized) {
            initialized = engine.initialize(app) == PortSipSdk.OK
        }

        val result = if (user.isNullOrEmpty() || host.isNullOrEmpty() || !initialized) {
            PortSipSdk.ERROR
        } else {
            if (engine.isRegistered) engine.unRegisterServer()
            engine.setUser(user, useCase.sipPassword, host, port).takeIf { it != PortSipSdk.OK }
                ?: engine.registerServer(REGISTER_EXPIRES, REGISTER_RETRY_TIMES)
        }

        Log.d("PortSip", "register $user@$host:$port: $result")
        // A registration refused at once gets no SDK callback, so it is reported here.
        if (result != PortSipSdk.OK && trackPush) {
            metricaUseCase.reportEvent("voip_push_register_fail")
        }
    }

    override fun unregisterToServer() {
        engine.unRegisterServer()
        voipUseCase?.onUnregisterSuccess()
    }
}
