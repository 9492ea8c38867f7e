package ru.evrobex.virtualnumbers.voip

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator
import android.os.Vibrator

import ru.evrobex.lib.voip.IRing

/**
 * The ring tone of an incoming call is the device's default ringtone with vibration. The ringback
 * tone heard while an outgoing call rings is the standard one from ToneGenerator.
 */
class Ring(private val context: Context) : IRing {

    private var ringTone: Ringtone? = null
    private var ringBackTone: ToneGenerator? = null
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    /**
     * Stops both tones. Returns true when one of them was playing.
     */
    override fun stop(): Boolean {
        val playing = ringTone != null || ringBackTone != null
        stopRingTone()
        stopRingBackTone()
        return playing
    }

    @Synchronized
    override fun startRingTone() {
        if (ringTone != null) return
        ringTone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringTone?.play()
        // Vibrates 1 s, pauses 1 s, repeating from the start until stopped.
        vibrator?.vibrate(longArrayOf(0, 1000, 1000), 0)
    }

    @Synchronized
    override fun stopRingTone() {
        ringTone?.stop()
        ringTone = null
        vibrator?.cancel()
    }

    @Synchronized
    override fun startRingBackTone() {
        if (ringBackTone != null) return
        ringBackTone = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME).also {
            it.startTone(ToneGenerator.TONE_SUP_RINGTONE)
        }
    }

    @Synchronized
    override fun stopRingBackTone() {
        ringBackTone?.stopTone()
        ringBackTone?.release()
        ringBackTone = null
    }
}
