/*
 * Lists the audio routes that IEngine.setAudioSource can switch a call to.
 */
package ru.evrobex.lib.voip

enum class AudioSource {
    EarPeace,
    Loud,
    Bluetooth,
    Wired,
}
