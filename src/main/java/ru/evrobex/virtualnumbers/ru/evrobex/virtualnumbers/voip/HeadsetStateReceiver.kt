/*
 * Tracks which headset audio routes are available and reports them to the VoIP use case by
 * enabling or disabling the Wired and Bluetooth sources. On construction it injects the use case
 * and reads the Bluetooth headset profile once, so the state is set before any broadcast arrives.
 * After that, onReceive updates the sources from headset-plug and Bluetooth ACL broadcasts.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import ru.evrobex.lib.voip.AudioSource
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App

class HeadsetStateReceiver(val context: Context): BroadcastReceiver() {

    @Inject
    lateinit var voipUseCase: VoipUseCase

    /**
     * Injection must run before checkBluetooth, which reads the lateinit voipUseCase and would
     * otherwise throw.
     */
    init {
        (context.applicationContext as App).applicationComponent.inject(this)
        checkBluetooth()
    }

    private fun checkBluetooth() {
        // Any exception from the adapter query counts as no headset, so Bluetooth ends up disabled
        // rather than left unchanged.
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            if (adapter != null &&
                BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                voipUseCase.setAudioSourceEnabled(AudioSource.Bluetooth)
            } else {
                voipUseCase.setAudioSourceDisabled(AudioSource.Bluetooth)
            }
        } catch (e : Exception) {
            voipUseCase.setAudioSourceDisabled(AudioSource.Bluetooth)
        }
    }

    override fun onReceive(p0: Context?, intent: Intent?) {
        val action = intent?.action
        if(Intent.ACTION_HEADSET_PLUG == action) {
            val state = intent!!.getIntExtra("state", -1)
            // Only 0 (unplugged) and 1 (plugged) change the Wired source; a missing extra yields
            // -1 and changes nothing.
            if (state == 0) {
                voipUseCase.setAudioSourceDisabled(AudioSource.Wired)
            }
            if (state == 1) {
                voipUseCase.setAudioSourceEnabled(AudioSource.Wired)
            }
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
            voipUseCase.setAudioSourceEnabled(AudioSource.Bluetooth)
        } else  if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
            voipUseCase.setAudioSourceDisabled(AudioSource.Bluetooth)
        } else  if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED == action) {
            voipUseCase.setAudioSourceDisabled(AudioSource.Bluetooth)
        } else  if (BluetoothDevice.ACTION_FOUND == action) {
            voipUseCase.setAudioSourceEnabled(AudioSource.Bluetooth)
        }
    }



}
