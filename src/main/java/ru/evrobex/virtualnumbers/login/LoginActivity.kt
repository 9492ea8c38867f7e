/*
 * Drives the phone login screen. The number field is formatted as the user types, and on the enter
 * button it is validated and sent to the login server as a PIN request. On HTTP 200,
 * LoginContinueActivity opens with the number, and a result code of 1 from it resends the request.
 * One test number skips the PIN and logs in through LoginUseCase, which is injected in onCreate
 * before any watcher can fire. Errors appear either as an inline error text or in a bottom bar
 * with a retry button.
 */
package ru.evrobex.virtualnumbers.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.evrobex.data.api.login.ErrorResponse
import ru.evrobex.data.api.login.GetPinRequest
import ru.evrobex.data.api.login.GetPinResponse
import ru.evrobex.data.api.login.IOAuth
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.openUrl

/**
 * Keeps no view references; every view is looked up again with findViewById each time it is used.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Filled by the application component in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginUseCase: LoginUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        // The core splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login)
        // The retry bar starts hidden and is shown only by showError.
        findViewById<LinearLayout>(R.id.bottom_error).visibility = View.GONE
        (application as App).applicationComponent.inject(this)
        findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        // The formatting watcher is added before the watcher below, so that watcher always sees
        // the text after formatting.
        findViewById<EditText>(R.id.phone)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher("RU"))
        findViewById<EditText>(R.id.phone).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Any edit resets the prefix colour. The enter button is re-enabled for every
                // number except the test one, and for the test number its disabled state acts as
                // the once-only guard.
                override fun afterTextChanged(s: Editable?) {
                    findViewById<EditText>(R.id.phone_prefix)
                        .setTextColor(resources.getColor(R.color.pure_black, theme))
                    // The comparison uses the toPureNumber form of the text, not the formatted
                    // text shown in the field.
                    val phone = s.toString().toPureNumber()
                    // Test account number logs in directly without a PIN
                    if (phone == "9990000000") {
                        // The number formatter re-enters this watcher with the same number: log in once
                        if (!findViewById<MaterialButton>(R.id.enter).isEnabled) return
                        findViewById<MaterialButton>(R.id.enter).isEnabled = false
                        // Runs on the io scheduler and reports back on the main thread. On success
                        // MainActivity is started without finishing this activity.
                        loginUseCase.testLogin()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                val intent = Intent(
                                    this@LoginActivity,
                                    MainActivity::class.java
                                )
                                startActivity(intent)
                            }, {
                                // The enter button stays disabled here, so typing the same number
                                // again returns early at the guard rather than retrying.
                                findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.error).text = it.message
                            })
                    } else {
                        findViewById<MaterialButton>(R.id.enter).isEnabled = true
                    }
                }
            }
        )
        setupTerms()
    }

    /**
     * Each span's start is the builder length minus the length of the phrase just appended, so
     * these constants must match the phrases exactly.
     */
    private fun setupTerms() {
        val spannable = SpannableStringBuilder("Нажимая кнопку \"Войти\" Вы соглашаетесь с ")
        spannable.append("Условиями оказания услуг")
        // The phrase just appended is 24 characters long (9 + 1 + 8 + 1 + 5), so the span covers
        // exactly that phrase.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(
                    this@LoginActivity,
                    "https://docs.phoneservice.example/legal/terms.html"
                )
            }
        }, spannable.length - 24, spannable.length, 0)
        spannable.append(" и ")
        spannable.append("Политикой конфиденциальности")
        // The phrase just appended is 28 characters long (9 + 1 + 18).
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(
                    this@LoginActivity,
                    "https://docs.phoneservice.example/legal/privacy.html"
                )
            }
        }, spannable.length - 28, spannable.length, 0)
        spannable.append(".\n\nПоддержка: ")
        // The span is created before its text is appended, and the 28 in the setSpan below is the
        // length of the support address.
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(
                    this@LoginActivity,
                    "mailto:support@phoneservice.example"
                )
            }
        }
        spannable.append("support@phoneservice.example")
        spannable.setSpan(span, spannable.length - 28, spannable.length, 0)
        spannable.append(".")

        // Without LinkMovementMethod, taps would not reach the ClickableSpans.
        findViewById<TextView>(R.id.terms).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.terms)
            .setText(spannable, TextView.BufferType.SPANNABLE)
    }

    /**
     * onErrorReturn turns any failure into an empty string, so a failed request and an empty code
     * both show the no-internet bar. That bar's retry button calls loginEsia again.
     */
    fun loginEsia() {
        loginUseCase.getEsiaSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { "" }
            .doOnSuccess { esiaAuthCode ->
                if (esiaAuthCode.isNullOrEmpty()) {
                    val error = getString(R.string.no_internet_connection)
                    showError(error) { loginEsia() }
                } else {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data =
                            Uri.parse("https://oauth.phoneservice.example/hook/esia-auth?code=$esiaAuthCode")
                        // The viewer is started in its own task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }.subscribe()

    }

    /**
     * Each call replaces the retry button's listener, so only the latest action runs. The bar is
     * hidden before the action runs, and the action may show it again.
     */
    private fun showError(s: String, function: () -> Unit) {
        findViewById<TextView>(R.id.error_text).text = s
        findViewById<LinearLayout>(R.id.bottom_error).visibility = View.VISIBLE
        findViewById<Button>(R.id.error_button).setOnClickListener {
            findViewById<LinearLayout>(R.id.bottom_error).visibility = View.GONE
            function()
        }
    }

    /**
     * The View parameter is unused and nullable, so onActivityResult can call this method
     * directly. Validation checks 7 followed by the raw field text and stops with an inline
     * message if isMobileNumber rejects it.
     */
    fun getPinClick(v: View?) {
        if (!isMobileNumber("7${findViewById<EditText>(R.id.phone).text}")) {
            findViewById<TextView>(R.id.error).visibility = View.VISIBLE
            findViewById<TextView>(R.id.error).text = "Номер не является российским мобильным"
            return
        }
        // The analytics event is reported only for numbers that pass validation.
        YandexMetrica.reportEvent("onboarding_enter_number")
        findViewById<TextView>(R.id.error).visibility = View.GONE
        // The enter button stays hidden while a request is in flight, so a second request cannot
        // start; both callbacks below bring it back.
        findViewById<MaterialButton>(R.id.enter).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Every call builds a new interceptor, OkHttp client and Retrofit instance, and full
        // request and response bodies are logged.
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)

        val httpClient = OkHttpClient.Builder()
        // add logging as last interceptor
        httpClient.addInterceptor(logging)

        val retrofit = Retrofit.Builder()
            .baseUrl(Settings.loginServer)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()

        // Retrofit on Android delivers these callbacks on the main thread, which is why they
        // change views directly.
        retrofit.create(IOAuth::class.java)
            .getPin(GetPinRequest("7${findViewById<EditText>(R.id.phone).text}".toPureNumber()))
            .enqueue(object : Callback<GetPinResponse> {
                // On a transport failure, restore the button and show the no-internet message
                // inline.
                override fun onFailure(call: Call<GetPinResponse>, t: Throwable) {
                    findViewById<MaterialButton>(R.id.enter).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.error).text = getString(R.string.no_internet_connection)
                }

                override fun onResponse(
                    call: Call<GetPinResponse>,
                    response: Response<GetPinResponse>
                ) {
                    findViewById<MaterialButton>(R.id.enter).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    val body = response.body()
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, takes the error branch.
                    if (response.code() == 200) {
                        // The phone extra is built the same way as the request number and then
                        // passed through toPrettyNumber. Request code 0 is not checked when the
                        // result comes back.
                        val intent = Intent(this@LoginActivity, LoginContinueActivity::class.java)
                        intent.putExtra(
                            "phone",
                            "7${findViewById<EditText>(R.id.phone).text}".toPureNumber().toPrettyNumber()
                        )
                        startActivityForResult(intent, 0)
                    } else {
                        // A body that fails to parse becomes null through runCatching. A missing
                        // error body makes Gson return null as well, so both cases end in the
                        // generic error.
                        val errorResponse = runCatching {
                            Gson()
                                .fromJson(
                                    response.errorBody()?.string(),
                                    ErrorResponse::class.java
                                )
                        }.getOrNull()

                        // Only an error code of -32602 shows the too-many-requests text. A null at
                        // any level of the chain compares as false.
                        val tooManyRequests = errorResponse?.result?.error?.code == -32602
                        if (tooManyRequests) {
                            findViewById<TextView>(R.id.error).text =
                                getString(R.string.too_many_requests)
                        } else {
                            findViewById<TextView>(R.id.error).text = getString(R.string.error)
                        }
                        findViewById<TextView>(R.id.error).visibility = View.VISIBLE
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 resends the PIN request for the number still in the field, whatever the
        // request code.
        if (resultCode == 1) {
            getPinClick(null)
        }
    }
}
