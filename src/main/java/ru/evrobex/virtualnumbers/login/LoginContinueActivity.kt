/*
 * Runs the screen where the user types the last four digits of the number that calls them to
 * finish login by phone. Four one-character fields pass focus forward and back through text
 * watchers. A digit in the last field calls enter(), which sends the phone number and the joined
 * code through LoginUseCase. On success it opens MainActivity in a fresh task; on failure it shows
 * an error. A one-second Rx interval counts down existTimer and then enables the retry button,
 * while setStateCheck and setStateEdit switch the fields and progress views around each request.
 */
package ru.evrobex.virtualnumbers.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.yandex.metrica.YandexMetrica

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.evrobex.lib.log.LogUseCase
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.intentEmail

class LoginContinueActivity : AppCompatActivity() {

    /**
     * Countdown subscription; updateTimer disposes it when the count reaches zero, and onDestroy
     * disposes it otherwise.
     */
    private var subscribtion: Disposable? = null
    /**
     * Login request in progress; enter() disposes the previous one before starting another, and
     * onDestroy disposes it.
     */
    private var disposableAboutMe: Disposable? = null

    /**
     * Number of seconds the countdown shows before retry is enabled.
     */
    private var existTimer: Int = 20
    /**
     * Read from the "phone" extra. enter() dereferences it with !!, so the screen must be started
     * with that extra.
     */
    private var phoneNumber: String? = null

    /**
     * True while a login request is outstanding, so enter() ignores repeated calls; both result
     * callbacks clear it.
     */
    var entering = false

    /**
     * Injected by the applicationComponent call at the very end of onCreate; it is read only
     * inside enter().
     */
    @Inject
    lateinit var loginUseCase: LoginUseCase

    /**
     * Its text is what the error button writes to log.txt.
     */
    @Inject
    lateinit var logUseCase: LogUseCase

    override fun onCreate(savedInstanceState: Bundle?) {

        // installSplashScreen runs before super.onCreate, and requestWindowFeature before
        // setContentView, because those APIs must be called in that order.
        installSplashScreen()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Only on API 28 and above, the window may lay out beyond the screen limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login_continue)
        // The error views start hidden; setStateCheck hides them again before each request.
        findViewById<TextView>(R.id.error).visibility = View.GONE
        findViewById<Button>(R.id.error_button).visibility = View.GONE


        // The number is shown exactly as passed; only enter() converts it with toPureNumber.
        phoneNumber = intent.getStringExtra("phone")
        findViewById<TextView>(R.id.info).text =
            "Мы позвоним вам в течение минуты на номер $phoneNumber. Введите последние 4 цифры номера, с которого вам позвонили"

        // interval emits 0, 1, 2 and so on, one value per second, with the first arriving after
        // one second; observeOn moves each tick to the main thread so updateTimer can touch views.
        subscribtion = Observable.interval(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                updateTimer(it)
            }

        // When a selection change is reported, the caret is forced back to the end. With the focus
        // listener below, this keeps the caret after the existing character, so the next keystroke
        // lands at index 1, which the text watchers rely on. The same pair is set up for each of
        // the four fields.
        findViewById<EditText>(R.id.digit1).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        findViewById<EditText>(R.id.digit1).setSelection(findViewById<EditText>(R.id.digit1).length())
                    }
                }
            }
        findViewById<EditText>(R.id.digit1).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as EditText).setSelection(v.length())
            }
        }

        findViewById<EditText>(R.id.digit2).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        findViewById<EditText>(R.id.digit2).setSelection(findViewById<EditText>(R.id.digit2).length())
                    }
                }
            }
        findViewById<EditText>(R.id.digit2).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as EditText).setSelection(v.length())
            }
        }

        findViewById<EditText>(R.id.digit3).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        findViewById<EditText>(R.id.digit3).setSelection(findViewById<EditText>(R.id.digit3).length())
                    }
                }
            }
        findViewById<EditText>(R.id.digit3).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as EditText).setSelection(v.length())
            }
        }

        findViewById<EditText>(R.id.digit4).accessibilityDelegate =
            object : View.AccessibilityDelegate() {
                override fun sendAccessibilityEvent(host: View?, eventType: Int) {
                    super.sendAccessibilityEvent(host, eventType)
                    if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                        findViewById<EditText>(R.id.digit4).setSelection(findViewById<EditText>(R.id.digit4).length())
                    }
                }
            }
        findViewById<EditText>(R.id.digit4).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                (v as EditText).setSelection(v.length())
            }
        }

        //digit 1
        findViewById<EditText>(R.id.digit1).addTextChangedListener(object : TextWatcher {
            // Keeps exactly one character: a field holding " " that receives "7" becomes " 7", and
            // text[1] keeps the "7". Typing "8" into "7" keeps the newer "8". The setText call
            // fires this watcher again with length 1, which changes nothing, and then focus moves
            // on to the second field.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.digit1).text.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.digit1).text.length > 1) {
                        findViewById<EditText>(R.id.digit1).setText(
                            "${findViewById<EditText>(R.id.digit1).text[1]}"
                        )
                        findViewById<EditText>(R.id.digit1).setSelection(findViewById<EditText>(R.id.digit1).length())
                        findViewById<EditText>(R.id.digit2).requestFocus()
                    }
                } else {
                    // An emptied field gets a single space as a placeholder, so pressing delete on
                    // a field that looks empty clears it again and lands in this branch.
                    findViewById<EditText>(R.id.digit1).setText(" ")
                    findViewById<EditText>(R.id.digit1).setSelection(findViewById<EditText>(R.id.digit1).length())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        //digit 2
        findViewById<EditText>(R.id.digit2).addTextChangedListener(object : TextWatcher {
            // Unlike the first field, any non-empty text moves focus forward, including the " "
            // placeholder.
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.digit2).text.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.digit2).text.length > 1) {
                        findViewById<EditText>(R.id.digit2).setText(
                            "${findViewById<EditText>(R.id.digit2).text[1]}"
                        )
                        findViewById<EditText>(R.id.digit2).setSelection(findViewById<EditText>(R.id.digit2).length())
                    }
                    findViewById<EditText>(R.id.digit3).requestFocus()
                } else {
                    // setText(" ") fires this watcher again before the next line runs, and that
                    // nested call sees " " and requests focus on the third field. The request
                    // below runs afterwards, so focus ends on the first field.
                    findViewById<EditText>(R.id.digit2).setText(" ")
                    findViewById<EditText>(R.id.digit1).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })


        //digit 3
        findViewById<EditText>(R.id.digit3).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.digit3).text.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.digit3).text.length > 1) {
                        findViewById<EditText>(R.id.digit3).setText(
                            "${findViewById<EditText>(R.id.digit3).text[1]}"
                        )
                        findViewById<EditText>(R.id.digit3).setSelection(findViewById<EditText>(R.id.digit3).length())
                    }
                    findViewById<EditText>(R.id.digit4).requestFocus()
                } else {
                    // Same ordering as the second field: the nested callback first moves focus to
                    // the fourth field, and the following request sends it back to the second.
                    findViewById<EditText>(R.id.digit3).setText(" ")
                    findViewById<EditText>(R.id.digit2).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        //digit 4
        findViewById<EditText>(R.id.digit4).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (findViewById<EditText>(R.id.digit4).text.isNotEmpty()) {
                    if (findViewById<EditText>(R.id.digit4).text.length > 1) {
                        findViewById<EditText>(R.id.digit4).setText(
                            "${findViewById<EditText>(R.id.digit4).text[1]}"
                        )
                        findViewById<EditText>(R.id.digit4).setSelection(findViewById<EditText>(R.id.digit4).length())
                    }
                    // trim and toIntOrNull give null for the " " placeholder, so resetting the
                    // field never submits. A typed "5" gives 5 and calls enter().
                    val p = findViewById<EditText>(R.id.digit4).text.toString().trim().toIntOrNull()
                    if (p != null) {
                        enter()
                    }
                } else {
                    // The nested callback from this setText sees " ", gets null and does not
                    // submit, so only the move back to the third field takes effect.
                    findViewById<EditText>(R.id.digit4).setText(" ")
                    findViewById<EditText>(R.id.digit3).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // The screen starts with the fields enabled and the progress views hidden.
        setStateEdit()

        // Overwrites log.txt in the app's external files directory with logUseCase.text. After 100
        // ms it passes that file to intentEmail, with the phone number in the subject. If writing
        // fails, only a toast with the exception message is shown.
        findViewById<Button>(R.id.error_button).setOnClickListener { v ->
            val file = File(getExternalFilesDir(null), "log.txt")
            try {
                OutputStreamWriter(FileOutputStream(file)).use { writer -> writer.write(logUseCase.text) }
                Handler(Looper.getMainLooper()).postDelayed(Runnable {
                    intentEmail(
                        this,
                        "support@mail.example",
                        "Ошибка ${phoneNumber}",
                        null,
                        file
                    )
                }, 100)
            } catch (e: Exception) {
                Toast.makeText(this, "Не удалось сохранить журнал: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
        (application as App).applicationComponent.inject(this)
    }

    /**
     * Once the window exists, this focuses the first field with the caret at the end and forces
     * the soft keyboard open; the soft input mode keeps it visible.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<EditText>(R.id.digit1).requestFocus()
        findViewById<EditText>(R.id.digit1).setSelection(findViewById<EditText>(R.id.digit1).length())
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            findViewById<EditText>(R.id.digit1),
            InputMethodManager.SHOW_FORCED
        )
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Disposes both subscriptions so that neither the timer nor a pending login callback touches
     * views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscribtion?.dispose()
        disposableAboutMe?.dispose()
    }

    /**
     * Shows existTimer minus the tick number. With existTimer 20, tick 0 shows 20 and tick 20,
     * about 21 seconds after start, shows 0; then the timer is hidden, retry is enabled and the
     * interval stops.
     */
    private fun updateTimer(it: Long?) {
        findViewById<TextView>(R.id.timer).text =
            "Через ${existTimer - (it)!!} секунд"
        if (existTimer - (it) <= 0) {
            findViewById<TextView>(R.id.timer).visibility = View.GONE
            findViewById<Button>(R.id.retry).isEnabled = true
            subscribtion?.dispose()
        }

    }

    @Suppress("UNUSED_PARAMETER")
    fun retryClick(view: View) {
        // Returns result code 1 to the caller before closing. The two handlers below close without
        // setting a result, so the caller gets the default RESULT_CANCELED.
        setResult(1)
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun editPhoneClick(view: View) {
        finish()
    }

    fun backClick(view: View) {
        finish()
    }


    /**
     * Submits the four-digit code. The entering guard drops calls that arrive while a request is
     * pending, and setStateCheck disables the fields until a result arrives.
     */
    fun enter() {
        if (entering)
            return
        entering = true
        setStateCheck()
        YandexMetrica.reportEvent("onboarding_eneter_pin-code")
        disposableAboutMe?.dispose()
        // The request runs on the io scheduler and both callbacks run on the main thread. The code
        // is the four field texts joined in order.
        disposableAboutMe = loginUseCase.getEnterSingle(
            phoneNumber!!.toPureNumber(),
            "${findViewById<EditText>(R.id.digit1).text}${findViewById<EditText>(R.id.digit2).text}${findViewById<EditText>(R.id.digit3).text}${findViewById<EditText>(R.id.digit4).text}"
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                entering = false
                // NEW_TASK with CLEAR_TASK removes this activity's task, so back from MainActivity
                // does not return here. The fields stay disabled because setStateEdit is not
                // called on success.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)

            }, {
                entering = false
                findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                // Messages are compared exactly; each known message gets its own text. Any other
                // message gets the generic text and also reveals the button that sends the log.
                when {
                    it.message == "pin:Неверный код подтверждения." -> findViewById<TextView>(R.id.error).text =
                        "Неверный код подтверждения"
                    it.message == "pin:Пин уже недействительный. Повторите звонок." -> findViewById<TextView>(R.id.error).text =
                        "Пин уже недействительный. Повторите звонок."
                    it.message == "pin:Превышено допустимое количество попыток" -> findViewById<TextView>(R.id.error).text =
                        "Превышено допустимое количество попыток ввода пинкода. Пожалуйста звонок повторно."
                    it.message == "Нет соединения с сервером" -> findViewById<TextView>(R.id.error).text =
                        "Нет соединения с сервером"
                    it.message == "The phone exist in databases" -> findViewById<TextView>(R.id.error).text =
                        "Вы не можете использовать номер купленный в приложении для регистрации нового аккаунта."
                    else -> {
                        findViewById<TextView>(R.id.error).text =
                            "Возникла ошибка. Пожалуйста, сообщите нам о проблеме и мы её исправим"
                        findViewById<Button>(R.id.error_button).visibility = View.VISIBLE
                    }
                }
                // Re-enables the fields for another try; the error text stays visible because
                // setStateEdit leaves the error views alone.
                setStateEdit()
            }
        )
    }


    /**
     * Shows the checking label and progress, hides any previous error and the log button, and
     * disables all four fields so nothing can be typed during the request.
     */
    private fun setStateCheck() {
        findViewById<TextView>(R.id.check_pin).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.check_pin_progress).visibility = View.VISIBLE
        findViewById<TextView>(R.id.error).visibility = View.GONE
        findViewById<Button>(R.id.error_button).visibility = View.GONE

        findViewById<EditText>(R.id.digit1).isEnabled = false
        findViewById<EditText>(R.id.digit2).isEnabled = false
        findViewById<EditText>(R.id.digit3).isEnabled = false
        findViewById<EditText>(R.id.digit4).isEnabled = false
    }

    /**
     * Hides the checking views and re-enables the fields without touching the error views.
     */
    private fun setStateEdit() {
        findViewById<TextView>(R.id.check_pin).visibility = View.GONE
        findViewById<ProgressBar>(R.id.check_pin_progress).visibility = View.GONE

        findViewById<EditText>(R.id.digit1).isEnabled = true
        findViewById<EditText>(R.id.digit2).isEnabled = true
        findViewById<EditText>(R.id.digit3).isEnabled = true
        findViewById<EditText>(R.id.digit4).isEnabled = true
    }
}
