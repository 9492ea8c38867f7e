/*
 * Hosts the in-call screen: it can show over the lock screen, fills a bare FrameLayout with a
 * VoipCallFragment and, when launched from an answer action, answers the session through the use
 * case. Two wake locks control the screen. A dim screen lock taken in onCreate keeps the display
 * on for up to ten minutes and is released in onDestroy. A proximity lock is acquired from the
 * sensor listener while the sensor reads near and the activity is not paused; onStop releases it
 * and unregisters the listener, and onResume registers it again.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.voip.VoipCallFragment

class VoipCallActivity : AppCompatActivity() {

    /**
     * Set by onPause and cleared by onResume; while true, the sensor listener takes no proximity
     * lock.
     */
    private var paused: Boolean = false
    private var sensorManager: SensorManager? = null
    private var proximity: Sensor? = null
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var screenWakeLock: PowerManager.WakeLock? = null

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var voipUseCase: VoipUseCase

    val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(e: SensorEvent?) {
            val isNear = if (e != null && e.sensor?.type == Sensor.TYPE_PROXIMITY) true else false

            if (isNear) {
                // A reading from -4 to 4 inclusive counts as near; the lock is taken for at most
                // 600000 ms (1000 * 60 * 10), and only if it is not already held.
                if (e!!.values[0] >= -4 && e.values[0] <= 4) {
                    if (wakeLock != null && !wakeLock!!.isHeld && !paused) {
                        wakeLock?.acquire(1000 * 60 * 10L)
                        Log.d("WakeLock", "asquired")
                    }
                } else {
                    wakeLock?.isHeld
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {

            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Clearing just SYSTEM_UI_FLAG_LIGHT_STATUS_BAR with an AND of its inverse keeps every
        // other visibility flag as it was.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        val bar = supportActionBar
        bar?.hide()

        val containerId = View.generateViewId()

        val frameLayout = FrameLayout(this)
        frameLayout.id = containerId

        setContentView(frameLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // there is no saved state avoids a duplicate.
        if(savedInstanceState == null) {
            var voipCallFragment : VoipCallFragment? = null
            val phone = intent.getStringExtra("call_number")
            if(phone != null)
                voipCallFragment = VoipCallFragment.newInstance(phone)
            else
                voipCallFragment = VoipCallFragment()

            supportFragmentManager.beginTransaction().add(containerId, voipCallFragment).commit()
        }

        // This lock is released in onDestroy, or earlier by its 10-minute timeout.
        asquireWake()

        sensorManager = applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        proximity = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)

        wakeLock = powerManager?.newWakeLock(
            PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
            "Telora:ServiceProximity"
        )
        // Not reference-counted, so a single release in onStop frees the lock however many times
        // the listener acquired it.
        wakeLock?.setReferenceCounted(false)

        (application as App).applicationComponent.inject(this)

        // The injection above must happen first, since voipUseCase is lateinit; the session id
        // falls back to 0 if the extra is missing.
        if(intent.getBooleanExtra(VoipNotificationsReceiver.VOIP_ANSWER, false)) {
            voipUseCase.answer(intent.getLongExtra(VoipNotificationsReceiver.SESSIONID, 0))
        }
    }

    override fun onResume() {
        super.onResume()

        paused = false
        // onStop nulls the manager, so it is fetched again here before registering; the proximity
        // sensor found in onCreate is reused.
        if (sensorManager == null)
            sensorManager = applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager?.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    fun asquireWake() {
        // The lock is stored in screenWakeLock so onDestroy can release it; ACQUIRE_CAUSES_WAKEUP
        // turns the screen on when it is taken.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK,
            "Telora:Service"
        )
        wakeLock.acquire(1000 * 60 * 10L) //10 min
        screenWakeLock = wakeLock
    }

    override fun onStop() {
        super.onStop()
        wakeLock?.release()
        sensorManager?.unregisterListener(sensorListener, proximity)
        sensorManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (screenWakeLock?.isHeld == true) screenWakeLock?.release()
        screenWakeLock = null
    }

    /**
     * Back finishes this screen and opens MainActivity instead of the default back behaviour.
     */
    override fun onBackPressed() {
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }
}
