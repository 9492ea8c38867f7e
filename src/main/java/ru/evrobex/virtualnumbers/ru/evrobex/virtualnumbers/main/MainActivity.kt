/*
 * Hosts the signed-in part of the app: onCreate injects dependencies, then sends users without an
 * access token to onboarding or login and finishes. Otherwise it wires the toolbar, drawer and
 * bottom bar to one navigation controller and subscribes to use-case streams that turn purchases,
 * sent messages, calls and verification state into navigation and dialogs. Requests that arrive as
 * extras (call back, dialer, conversation, instructions) are stored in fields by onCreate or
 * onNewIntent, and onResume acts on them and clears them, so each is handled once. Error and VoIP
 * subscriptions follow onResume and onPause; the rest, and the headset receiver, are released in
 * onDestroy.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.paging.ExperimentalPagingApi

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.balance.BalanceUseCase
import ru.evrobex.lib.database.IDb
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.feedback.FeedbackUseCase
import ru.evrobex.lib.instructions.InstructionsUseCase
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.lib.numbers.BuyNumberUseCase
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.GraphItem
import ru.evrobex.virtualnumbers.custom.PlainGraphItem
import ru.evrobex.virtualnumbers.custom.PlainStatisticsGraph
import ru.evrobex.virtualnumbers.custom.StatisticsGraph
import ru.evrobex.virtualnumbers.login.LoginActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery.featureDiscovery
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.onboarding.OnboardActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.doRestart
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyTestNumber
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showFeedback
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.HeadsetStateReceiver
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity

class MainActivity : AppCompatActivity() {

    @Inject
    lateinit var numberUseCase: NumbersUseCase

    @Inject
    lateinit var loginUseCase: LoginUseCase

    @Inject
    lateinit var buyNumberUseCase: BuyNumberUseCase

    @ExperimentalPagingApi
    @Inject
    lateinit var messagesRepository: MessagesRepository

    @Inject
    lateinit var errorUseCase: ErrorUseCase

    @Inject
    lateinit var feedbackUseCase: FeedbackUseCase

    @Inject
    lateinit var smsUseCase: SmsUseCase

    @Inject
    lateinit var balanceUseCase: BalanceUseCase

    @Inject
    lateinit var notificationUseCase: NotificationUseCase

    @Inject
    lateinit var roomDb: RoomDb

    @Inject
    lateinit var db: IDb

    @Inject
    lateinit var settingsUseCase: SettingsUseCase

    @Inject
    lateinit var voipUseCase: VoipUseCase

    @Inject
    lateinit var instructionsUseCase: InstructionsUseCase

    /**
     * Holds the user subscription only until its first value arrives; the callback disposes it and
     * nulls the field.
     */
    private var getUserOnceDisposable: Disposable? = null
    private var disposableBalance: Disposable? = null
    private var perissionDisposable: Disposable? = null
    var clearDbDisposable: Disposable? = null
    private var buyNumberDisposable: Disposable? = null
    private var buyNumberErrorDisposable: Disposable? = null
    /**
     * Number to call back, taken from the "recall_number" extra; onResume places the call and
     * nulls it.
     */
    private var recallNumber: String? = null
    /**
     * Keeps the test-number offer from stacking: set when the dialog opens, cleared by its "other
     * numbers" and "skip" actions or when the lookup or the call stream fails.
     */
    var buyShown = false
    private var appBarConfiguration: AppBarConfiguration? = null
    private var sendSmsDisposable: Disposable? = null
    private var errorDisposable: Disposable? = null
    private var clearErrorDisposable: Disposable? = null
    private var headsetReceiver: HeadsetStateReceiver? = null
    private var navigationView: NavigationView? = null
    /**
     * Pending requests from launch or new intents; each is consumed and reset by onResume.
     */
    private var showDialer = false
    private var voipAnswer = false
    private var smsInterlocutorNumber: String? = null
    private var smsTitle: String? = null
    private var openInstructions = false
    private var instructionsMetricaEvent: String? = null
    private var drawerLayout: DrawerLayout? = null

    private var voipSubscription: Disposable? = null
    private var voipDisposable: Disposable? = null
    private var messageFromServiceDisposable: Disposable? = null
    private var verificationDisposable: Disposable? = null
    /**
     * installSplashScreen is called before super.onCreate, as the splash-screen library requires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // These logs, under the "Notification" tag, trace the extras a notification launch brings,
        // both from the intent and from the saved state.
        Log.d("Notification", "extras: ${intent.extras.toString()}")
        if (intent.extras != null) {
            for (key in intent.extras!!.keySet()) {
                Log.d("Notification", "extra $key");
            }
        }
        Log.d(
            "Notification",
            "extra interlocutor number ${intent?.extras?.getString("interlocutor_number")?.toString()}"
        )
        Log.d(
            "Notification",
            "saved instance ${savedInstanceState?.getString("interlocutor_number")?.toString()}"
        )
        Log.d("Notification", "Interlocutor number ${intent.getStringExtra("interlocutor_number")}")
        (application as App).applicationComponent.inject(this)
        // Without a token the user goes to onboarding the first time and to login after that;
        // onboardShown must be non-null here or the !! throws.
        if (Settings.accessToken.isNullOrEmpty()) {
            if (Settings.onboardShown!!) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                val intent = Intent(this, OnboardActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // finish plus return stops the rest of setup, which needs the layout and a signed-in
            // user, from running.
            finish()
            return
        }
        // setupNavigation must run before the header lookup and setupExit, because both read
        // navigationView, which it assigns.
        setContentView(R.layout.activity_main)
        setupNavigation()
        val headerView = navigationView?.getHeaderView(0)
        headerView?.findViewById<ImageButton>(R.id.close)?.setOnClickListener {
            drawerLayout?.closeDrawers()
        }
        error.isVisible = false
        voipUseCase.register()
        // The dialer and call-back requests are read here; the conversation and instructions
        // extras are read from the intent later, in onResume.
        voipAnswer = intent.extras?.getBoolean("answer") ?: false
        showDialer = intent.extras?.getBoolean("voip_contact_select") ?: false
        intent.extras?.let {
            val number = it.getString("recall_number")
            recallNumber = number
        }
        // The setup calls each subscribe to a separate stream, so their order here does not change
        // what they do.
        loginUseCase.sendToken()
        setupVerification()
        setupExit()
        setupBuyNumber()
        setupFeedback()
        setupInstructionsSchedule()
    }

    private fun setupInstructionsSchedule() {
        instructionsUseCase.planInstructionsNotifications()
    }

    @OptIn(ExperimentalPagingApi::class)
    private fun setupFeedback() {
        // These locals are captured by the callbacks below, which read whatever the user stream
        // has set by the time an SMS or call event fires.
        var customerId = ""
        var phoneNumber = ""
        getUserOnceDisposable = loginUseCase.userObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ me ->
                getUserOnceDisposable?.dispose()
                getUserOnceDisposable = null
                phoneNumber = me.phoneNumber
                customerId = me.customerId
            }) { }
        sendSmsDisposable?.dispose()
        sendSmsDisposable = messagesRepository.sendSmsObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                if (msg.state == TmpMessage.State.Sent && feedbackUseCase.shouldFeedback()) {
                    showFeedback(this, phoneNumber, customerId)
                } else {
                    showBuyTestNumber()
                }
            }) { }
        // A successful call follows the same rule as a sent SMS: feedback when due, otherwise the
        // test-number offer.
        voipDisposable = voipUseCase.callSuccessObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ call ->
                if (feedbackUseCase.shouldFeedback()) {
                    showFeedback(this, phoneNumber, customerId)
                } else {
                    showBuyTestNumber()
                }
            }, {
                buyShown = false
                toString()
            })
        messageFromServiceDisposable?.dispose()
        // Every message from the service triggers the test-number offer; the message itself is not
        // read.
        messageFromServiceDisposable = smsUseCase.messageFromServiceObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ msg ->
                showBuyTestNumber()
            }) { }

    }

    /**
     * Fetches the test number once and shows the offer only if the number exists and no offer is
     * open. For example, a sent SMS and a service message arriving together both call this, but
     * the first to get a result sets buyShown, so the second shows nothing. The showBuyTestNumber
     * called inside, with the context and three callbacks, is the imported dialog helper, not this
     * method.
     */
    fun showBuyTestNumber() {
        var testNumberDisposable: Disposable? = null
        testNumberDisposable = numberUseCase.getTestNumberObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ number ->
                testNumberDisposable?.dispose()
                testNumberDisposable = null
                if (number.exists && !buyShown) {
                    buyShown = true
                    val numberVal = number.number!!

                    // Buying opens the number's detail screen, looking at other numbers opens the
                    // first purchase step, and skipping just closes; the last two report analytics
                    // events.
                    showBuyTestNumber(this, toPrettyNumber(numberVal), {
                        val bundle = Bundle()
                        bundle.putString("title", toPrettyNumber(number.number!!))
                        // The whole number object goes as a JSON string so the detail screen can
                        // rebuild it from a string argument.
                        bundle.putString("number", Gson().toJson(number))
                        Navigation.findNavController(this, R.id.drawer_content)
                            .navigate(R.id.numberDetailFragment, bundle)
                    }, {
                        buyShown = false
                        YandexMetrica.reportEvent("look_other_numbers")
                        Navigation.findNavController(this, R.id.drawer_content)
                            .navigate(R.id.buyNumberStep1Fragment)
                    }, {
                        buyShown = false
                        YandexMetrica.reportEvent("skip_buying_test_number")
                    })
                }
            }) { testNumberDisposable?.dispose()
                testNumberDisposable = null
                buyShown = false
                toString()
            }
    }

    /**
     * A finished purchase opens the final purchase step with the number and its cost under "sum";
     * a purchase error opens the error screen with the error as JSON. Old subscriptions are
     * disposed first so a repeated call does not navigate twice.
     */
    private fun setupBuyNumber() {
        buyNumberDisposable?.dispose()
        buyNumberDisposable = buyNumberUseCase.getBuyNumberObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val bundle = Bundle()
                bundle.putString("number", it.number)
                bundle.putString("sum", it.cost)
                Navigation.findNavController(this, R.id.drawer_content).navigate(R.id.buyNumberStep6Fragment, bundle)
            }) { }
        buyNumberErrorDisposable?.dispose()
        buyNumberErrorDisposable = buyNumberUseCase.getBuyNumberErrorObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val bundle = Bundle()
                bundle.putString("buy_error", Gson().toJson(it))
                Navigation.findNavController(this, R.id.drawer_content).navigate(R.id.buyNumberErrorFragment, bundle)
            }) { }
    }

    /**
     * Listens for wired headset plugging and Bluetooth link changes through the application
     * context. It runs on every resume and is skipped when the Bluetooth permission is missing, so
     * no receiver is registered then.
     */
    private fun registerHeadsetReceiver() {
        if (checkBluetoothPermission()) {
            // a receiver left from an earlier resume is dropped before a new one is registered
            unregisterHeadsetReceiver()
            val headsetFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
            headsetFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            headsetFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            headsetFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            headsetReceiver = HeadsetStateReceiver(this)
            applicationContext.registerReceiver(headsetReceiver, headsetFilter)
        }
    }

    /**
     * BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31); below that no check
     * is needed and the method returns true.
     */
    private fun checkBluetoothPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            return true
        }
    }

    /**
     * Clearing the field keeps a second call from unregistering again, which Android rejects with
     * an exception.
     */
    private fun unregisterHeadsetReceiver() {
        headsetReceiver?.let {
            applicationContext.unregisterReceiver(it)
            headsetReceiver = null
        }
    }

    /**
     * Sets up the drawer menu: the version item is a disabled label, and the listener handles
     * exit, share and the version item itself before handing other items to navigation.
     */
    private fun setupExit() {
        val item = navigationView!!.menu.findItem(R.id.version)
        val version = "ver. 0.87"
        item.setTitle(version)
        item.setEnabled(false)
        navigationView?.setNavigationItemSelectedListener {
            // Every tap is reported first, including exit and share.
            trackEvent(it.itemId)
            // Exit is found by comparing the title to the localized string, not by item id.
            // Confirming wipes the data and restarts; returning false leaves the item unselected.
            if (it.title == getString(R.string.exit)) {
                showBuyService(this, getString(R.string.shure_exit), getString(R.string.confirm), {
                    clearDbDisposable?.dispose()
                    // Clears settings and both databases on the io scheduler. delaySubscription
                    // waits 1 s before clearing and delay adds 1 s after completion, so the
                    // restart comes at least 2 s after confirming. If clearing throws, the app
                    // restarts all the same.
                    clearDbDisposable = Completable.create {
                        settingsUseCase.clearSettings()
                        db.clearAllTables()
                        roomDb.clearAllTables()
                        it.onComplete()
                    }
                        .delaySubscription(1, TimeUnit.SECONDS)
                        .delay(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            doRestart(this)
                        }) {
                            doRestart(this)
                        }
                }, {})
                return@setNavigationItemSelectedListener false
            }
            if (it.title == getString(R.string.share)) {
                return@setNavigationItemSelectedListener share()
            }
            if (it.itemId == R.id.version) {
                return@setNavigationItemSelectedListener true
            }
            // Other items navigate to the destination with the same id; when that works, the
            // drawer holding the menu is closed.
            val handled = NavigationUI.onNavDestinationSelected(it, Navigation.findNavController(this, R.id.drawer_content))
            if (handled)  (navigationView!!.parent as? Openable)?.close()
            return@setNavigationItemSelectedListener handled
        }
    }

    /**
     * Maps a menu item id to an analytics event name; ids with no case, such as exit, map to an
     * empty name and nothing is reported.
     */
    private fun trackEvent(itemId: Int) {
        val event = when(itemId) {
            R.id.stats -> "look_stat_left_menu"
            R.id.verificationFaqFragment -> "look_help_left_menu"
            R.id.settingsFragment -> "look_settings_left_menu"
            R.id.share -> "share_left_menu"
            R.id.blockedNumbersFragment -> "look_black_list_left_menu"
            // calls destination
            2131296495 -> "look_calls_left_menu"
            R.id.dialogsFragment2 -> "look_sms_left_menu"
            R.id.numbersFragment -> "look_numbers_left_menu"
            R.id.contactsFragment -> "look_contacts_left_menu"
            R.id.finances -> "look_finance_left_menu"
            else -> ""
        }
        if (event.isNotEmpty()) YandexMetrica.reportEvent(event)
    }

    /**
     * Opens the system share sheet with a plain-text invite; returning false keeps the share item
     * from showing as selected.
     */
    private fun share(): Boolean {
        val sendIntent: Intent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Попробуй приложение Номер для дела" + "\n" + "https://play.google.com/store/apps/details?id=com.example.numbers")
        sendIntent.type = "text/plain"
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(sendIntent)
        return false
    }

    /**
     * Each false value from the verification stream opens the verification screen, where
     * onBackPressed is ignored while waitingEsia is set.
     */
    private fun setupVerification() {
        verificationDisposable?.dispose()
        verificationDisposable = loginUseCase.verifiedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({verified ->
                if (!verified) Navigation.findNavController(this, R.id.drawer_content).navigate(R.id.verifyEsiaFragment)
            }) { }
    }

    /**
     * Returns early when the button is already visible, so repeated VoIP updates do not reset the
     * click listener or restart the blink animation.
     */
    fun popBackToCallButton() {
        if (back_to_call.isVisible) return
        back_to_call.setOnClickListener {
            startActivity(Intent(this, VoipCallActivity::class.java))
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.blink)
        back_to_call.isVisible = true
        back_to_call.startAnimation(animation)
    }

    /**
     * Hiding also clears the blink animation so it does not keep running on a hidden view.
     */
    fun hideBackToCallButton() {
        if (back_to_call.isGone) return
        back_to_call.isVisible = false
        back_to_call.clearAnimation()
    }

    override fun onNewIntent(intent: Intent?) {
        // A running (singleTask) activity gets the call-back and contact-select extras here; onResume
        // acts on them as on launch ones.
        intent?.extras?.getString("recall_number")?.let { recallNumber = it }
        if (intent?.extras?.getBoolean("voip_contact_select") == true) showDialer = true
        // A conversation request is kept only when the number is non-empty, and its title is
        // stored with it.
        val interlocutorNumberStr = intent?.extras?.getString("interlocutor_number", null)
        val openInstructions = intent?.extras?.getBoolean("open_instructions") ?: false
        if (!interlocutorNumberStr.isNullOrEmpty()) {
            Log.d(
                "Notification",
                "Interlocutor number ${intent?.getStringExtra("interlocutor_number")}"
            )
            smsInterlocutorNumber = intent?.extras?.getString("interlocutor_number")
            smsTitle = intent?.extras?.getString("title")
            super.onNewIntent(intent)
        }
        if (openInstructions) {
            // The local openInstructions shadows the field, so "this." is needed to set the
            // pending flag.
            this.openInstructions = true
            this.instructionsMetricaEvent = intent?.extras?.getString("instructions_metrica_event")
            super.onNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The clear-error stream hides the banner; together with the error stream below it is
        // renewed on each resume.
        clearErrorDisposable?.dispose()
        clearErrorDisposable = errorUseCase.getClearErrorObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                error.isVisible = false
            }
        errorDisposable?.dispose()
        errorDisposable = errorUseCase.getErrorObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A missing message becomes empty text; showError ignores the event while a banner
                // is already shown.
                showError(it.e ?: "", it.buttonText, it.buttonClick)
            }) { }
        // This reads the launch intent, not one delivered through onNewIntent. The extra is
        // removed once used, so a later resume does not open the conversation again.
        if (intent != null && intent.extras != null) {
            Log.d(
                "Notification",
                "Interlocutor number ${intent.extras!!.getString("interlocutor_number")}"
            )
            val interlocutorNumber = intent.extras!!.getString("interlocutor_number", null)
            if (!interlocutorNumber.isNullOrEmpty()) {
                Navigation.findNavController(this, R.id.drawer_content)
                    .navigate(
                        R.id.messagesFragment, bundleOf(
                            "interlocutor_number" to intent.extras!!
                                .getString("interlocutor_number"),
                            "title" to intent.extras!!.getString("title")
                        )
                    )
                intent.removeExtra("interlocutor_number")
            }
        }

        voipSubscription?.dispose()
        voipSubscription = voipUseCase.voipBehaviourSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // While the call screen is showing, updates are ignored, because that screen shows
                // the call itself.
                val isOnVoipScreen =
                    Navigation.findNavController(
                        this,
                        R.id.drawer_content
                    ).currentDestination?.id == R.id.voipCallFragment
                if (isOnVoipScreen) return@subscribe
                val activeLine = it.activeLine
                val secondLine = it.secondLine
                // The button appears only when the active line exists and is not idle. For
                // example, with no active line but a second line, activeLine?.IsIdle() is null,
                // not false, so the button is hidden.
                if (activeLine == null && secondLine == null) {
                    hideBackToCallButton()
                } else {
                    if (activeLine?.IsIdle() == false) {
                        popBackToCallButton()
                    } else {
                        hideBackToCallButton()
                    }
                }
            })
        // The receiver is registered again on each resume; registerHeadsetReceiver drops the
        // previous one first.
        registerHeadsetReceiver()
        // The call is placed once and the field cleared, so the next resume does not call again.
        if (recallNumber != null) {
            call(recallNumber!!)
            recallNumber = null
        }
        // Opens contact selection in dialer mode, then resets the flag so it opens once.
        if (showDialer) {
            Navigation
                .findNavController(this, R.id.drawer_content)
                .navigate(
                    R.id.selectContactFragment,
                    bundleOf("voip_contact_select" to true)
                )
            showDialer = false
        }
        // Opens the conversation requested through onNewIntent and clears both fields afterwards.
        if (smsInterlocutorNumber != null) {
            Navigation
                .findNavController(this, R.id.drawer_content)
                .navigate(
                    R.id.messagesFragment,
                    bundleOf(
                        "interlocutor_number" to smsInterlocutorNumber,
                        "title" to smsTitle
                    )
                )
            smsInterlocutorNumber = null
            smsTitle = null
        }
        // Handles the instructions request from onNewIntent: reports the stored event, cancels the
        // reminder notification, opens the instructions screen and resets the flag.
        if (openInstructions) {
            YandexMetrica.reportEvent(instructionsMetricaEvent ?: "")
            notificationUseCase.cancelInstructionsNotification()
            Navigation.findNavController(this, R.id.drawer_content)
                .navigate(
                    R.id.instructionsFragment, bundleOf(
                        "title" to getString(R.string.stable_calls)
                    )
                )

            this.openInstructions = false
        }
        // Checked on each resume against the launch intent, separately from the flag that
        // onNewIntent sets. The extra is removed once used, so the instructions open once.
        if (intent != null && intent.extras != null) {
            Log.d(
                "Notification",
                "Open instructions ${intent.extras!!.getBoolean("open_instructions")}"
            )
            if (intent.extras!!.getBoolean("open_instructions", false)) {
                YandexMetrica.reportEvent(
                    intent.extras!!.getString(
                        "instructions_metrica_event",
                        ""
                    )
                )
                notificationUseCase.cancelInstructionsNotification()
                Navigation.findNavController(this, R.id.drawer_content)
                    .navigate(
                        R.id.instructionsFragment, bundleOf(
                            "title" to getString(R.string.stable_calls)
                        )
                    )
                this.openInstructions = false
                // The stored event name is reset together with the flag.
                instructionsMetricaEvent = ""
                intent.removeExtra("open_instructions")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The error and VoIP streams are released on pause and set up again in onResume. The
        // other subscriptions and the headset receiver live until onDestroy.
        errorDisposable?.dispose()
        errorDisposable = null
        voipSubscription?.dispose()
        voipSubscription = null
    }

    /**
     * The drawer menu, bottom bar and action bar are all bound to the controller of the
     * NavHostFragment in drawer_content. The AppBarConfiguration takes the graph's start
     * destination as top level and links the drawer to it, so there the up button opens the
     * drawer.
     */
    private fun setupNavigation() {
        navigationView = findViewById(R.id.drawer_menu)
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.background = ColorDrawable(Color.WHITE)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.drawer_content) as NavHostFragment
        val navController = navHostFragment.navController

        NavigationUI.setupWithNavController(navigationView!!, navController)
        NavigationUI.setupWithNavController(bottomNavigationView, navController)
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setDrawerLayout(drawerLayout)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration!!)
        // Runs on every destination change: hides the keyboard and the error banner, then sets the
        // bottom bar, toolbar look, window layout and back handling for the new screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                (window.decorView.rootView).windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            error.isVisible = false
            // The bottom bar shows only on the listed main sections and hides on any other
            // destination.
            if ( destination.id != R.id.mainFragment &&
                destination.id != 2131296495 &&
                destination.id != R.id.numbersFragment &&
                destination.id != R.id.finances &&
                destination.id != R.id.paymentFragment &&
                destination.id != R.id.dialogsFragment2 &&
                destination.id != R.id.contactsFragment &&
                destination.id != R.id.stats) {
                bottomNavigationView.isVisible = false
            } else {
                bottomNavigationView.isVisible = true
            }
            // The toolbar is transparent on the main screen and white with elevation elsewhere.
            if (destination.id == R.id.mainFragment) {
                toolbar.background = ColorDrawable(Color.TRANSPARENT)
            } else {
                toolbar.background = ColorDrawable(Color.WHITE)
                toolbar.elevation = 4f
            }

            // The call and contact-detail screens draw under the status bar, switch to light
            // status-bar icons by clearing the light flag, and hide the action bar.
            if (destination.id == R.id.voipCallFragment ||
                destination.id == R.id.contactDetailFragment
            ) {
                window.also { it.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) }
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                supportActionBar?.hide()
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                supportActionBar?.show()
            }
            // This check runs after the show in the else branch above, so for these destinations
            // the action bar ends up hidden.
            if (destination.id == R.id.buyNumberStep6Fragment || destination.id == R.id.padFragment || destination.id == R.id.filterFragment || destination.id == R.id.verifyEsiaFragment || destination.id == R.id.buyNumberErrorFragment || destination.id == R.id.portNumberFragment || destination.id == R.id.portNumberFinishFragment || destination.id == R.id.featureDiscoveryFragment) {
                supportActionBar?.hide()
            }

            if (destination.id == R.id.voipCallFragment) {
                hideBackToCallButton()
            }
            // Back presses are ignored while the verification screen is current.
            waitingEsia = destination.id == R.id.verifyEsiaFragment
        }
    }

    /**
     * The first error wins: while the banner is visible, later calls are ignored. The button hides
     * the banner before running its action.
     */
    fun showError(text: String, buttonText: String, function: () -> Unit) {
        if (error.isVisible) return
        error.isVisible = true
        error_text.text = text
        error_button.text = buttonText
        error_button.setOnClickListener {
            error.isVisible = false
            function()
        }
    }

    /**
     * Releases the subscriptions that live for the whole activity and the headset receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposableBalance?.dispose()
        disposableBalance = null
        perissionDisposable?.dispose()
        perissionDisposable = null
        clearDbDisposable?.dispose()
        clearDbDisposable = null
        buyNumberDisposable?.dispose()
        buyNumberDisposable = null
        buyNumberErrorDisposable?.dispose()
        buyNumberErrorDisposable = null
        sendSmsDisposable?.dispose()
        sendSmsDisposable = null
        voipDisposable?.dispose()
        voipDisposable = null
        messageFromServiceDisposable?.dispose()
        messageFromServiceDisposable = null
        verificationDisposable?.dispose()
        verificationDisposable = null
        unregisterHeadsetReceiver()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.drawer_content)
        // Up either opens the drawer at the top level or goes up the back stack; super is used
        // only when navigation does not handle it.
        return NavigationUI.navigateUp(navController, appBarConfiguration!!)
                || super.onSupportNavigateUp()
    }

    /**
     * Builds a graph with four colored series of four values each and adds it to the layout,
     * filling it.
     */
    private fun addPlainGraph(layout: LinearLayout) {
        val plainStatisticsGraph = PlainStatisticsGraph(this)
        val item1 = PlainGraphItem()
        item1.setValues(floatArrayOf(0f, 15f, 25f, 50f))
        item1.color = Color.RED
        val item2 = PlainGraphItem()
        item2.setValues(floatArrayOf(13f, 17f, 19f, 45f))
        item2.color = Color.GREEN
        val item3 = PlainGraphItem()
        item3.setValues(floatArrayOf(4f, 70f, 30f, 44f))
        item3.color = Color.BLUE
        val item4 = PlainGraphItem()
        item4.setValues(floatArrayOf(50f, 12f, 47f, 15f))
        item4.color = Color.argb(255, 255, 203, 69)
        plainStatisticsGraph.setItems(arrayOf(item1, item2, item3, item4))
        layout.addView(plainStatisticsGraph, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Builds a round graph from four colored items of 10, 20, 50 and 5 percent, 85 in total. If
     * setting up the items throws, the trace is printed and the graph is added anyway.
     */
    private fun addRoundGraph(layout: LinearLayout) {
        val statisticsGraph = StatisticsGraph(this)
        try {
            val item1 = GraphItem()
            item1.color = Color.RED
            item1.setPrecent(10)
            val item2 = GraphItem()
            item2.color = Color.GREEN
            item2.setPrecent(20)
            val item3 = GraphItem()
            item3.color = Color.argb(255, 255, 203, 69)
            item3.setPrecent(50)
            val item4 = GraphItem()
            item4.color = Color.BLUE
            item4.setPrecent(5)
            statisticsGraph.setItems(arrayOf(item1, item2, item3, item4))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        layout.addView(statisticsGraph, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private var waitingEsia = false
    /**
     * Back does nothing while waitingEsia is set, so the user cannot leave the verification screen
     * with it.
     */
    override fun onBackPressed() {
        if (!waitingEsia) super.onBackPressed()
    }

    companion object {
        const val PARAM_AUDIO_PERMISSION = 0
    }

    /**
     * Starts the call screen with the number under "call_number"; onResume uses this for the
     * call-back request.
     */
    fun call(callNumber : String) {
        val intent = Intent(this, VoipCallActivity::class.java)
        intent.putExtra("call_number", callNumber)
        startActivity(intent)
    }

    /**
     * Opens the drawer on the left edge.
     */
    fun openDrawer() {
        drawerLayout?.openDrawer(Gravity.LEFT)
    }

    /**
     * Shows a feature hint anchored to the given view id; the analytics event is reported from the
     * hint's callback.
     */
    fun discoverCalls() {
        featureDiscovery(getString(R.string.lets_call), "", this, {
            YandexMetrica.reportEvent("wizard_test_call_main")
        }, viewId = 2131296495)
    }

    /**
     * Same hint mechanism, anchored to the statistics item.
     */
    fun discoverStats() {
        featureDiscovery(getString(R.string.feature_stats), "", this, {
            YandexMetrica.reportEvent("wizard_stats_main")
        }, viewId = R.id.stats)
    }

    /**
     * Same hint mechanism, anchored to the messages item.
     */
    fun discoverSms() {
        featureDiscovery(getString(R.string.lets_sms), "", this, {
            YandexMetrica.reportEvent("wizard_test_sms_main")
        }, viewId = R.id.dialogsFragment2)
    }
}
