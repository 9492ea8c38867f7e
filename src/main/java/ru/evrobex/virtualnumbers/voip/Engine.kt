/*
 * Subclasses the PortSip SDK to meet IEngine, turning AudioSource values into SDK audio devices
 * and filling fixed extra arguments for calling and DTMF.
 */
package ru.evrobex.virtualnumbers.voip

import com.portsip.PortSipEnumDefine.AudioDevice
import com.portsip.PortSipSdk

import ru.evrobex.lib.voip.AudioSource
import ru.evrobex.lib.voip.IEngine

class Engine : PortSipSdk(), IEngine {

    override fun setAudioSource(source: AudioSource) {
        // Loud, Wired and Bluetooth map one-to-one; any other source, EarPeace included, selects
        // the earpiece.
        val device = when (source) {
            AudioSource.Loud -> AudioDevice.SPEAKER_PHONE
            AudioSource.Wired -> AudioDevice.WIRED_HEADSET
            AudioSource.Bluetooth -> AudioDevice.BLUETOOTH
            else -> AudioDevice.EARPIECE
        }
        setAudioDevice(device)
    }

    override fun call(extension: String): Long {
        return call(extension, true, false)
    }

    override fun sendDtmf(sessionId: Long, code: Int, dtmfDuration: Int, playDtmfTone: Boolean) {
        sendDtmf(sessionId, 0, code, dtmfDuration, playDtmfTone)
    }

}
