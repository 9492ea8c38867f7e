/*
 * The main screen: it shows the account balance and its trial state, the list of owned numbers,
 * the user's name and phone, and entry points to the other screens. Injected use cases expose Rx
 * observables. The fragment subscribes to them, keeps each subscription in its own Disposable
 * field, and updates views on the main thread. setupBalance merges balance, test-number time,
 * numbers and monthly spending into an Account with an AccState, which decides which trial-related
 * views are visible. setupNumbers fills the list adapter and toggles the empty-state views, and
 * onResume runs it again. onCreate must inject the fields and build the adapter before
 * onCreateView attaches it, and onDestroyView disposes every subscription.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evrobex.data.db.RoomDb
import ru.evrobex.lib.balance.BalanceUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.featureDiscovery.FeatureDiscoveryUseCase
import ru.evrobex.lib.finances.IncomeSpendingUseCase
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.mnp.MnpUseCase
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.utils.stringToDouble
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentListView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.featureDiscovery.featureDiscovery
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class MainFragment : Fragment() {
    /**
     * The application component fills all these use cases in onCreate, so they can be used from
     * onCreateView onward but not earlier.
     */
    @Inject
    lateinit var  balanceUseCase: BalanceUseCase
    @Inject
    lateinit var numbersUseCase: NumbersUseCase
    @Inject
    lateinit var roomDb: RoomDb
    @Inject
    lateinit var settingsUseCase: SettingsUseCase
    @Inject
    lateinit var featureDiscoveryUseCase: FeatureDiscoveryUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase
    @Inject
    lateinit var mnpUseCase: MnpUseCase
    @Inject
    lateinit var incomeSpendingUseCase: IncomeSpendingUseCase
    @Inject
    lateinit var loginUseCase: LoginUseCase
    @Inject
    lateinit var voipUseCase: VoipUseCase

    /**
     * The adapter is built once in onCreate and outlives view recreation. onCreateView attaches it
     * to the list on each new view, and setupNumbers replaces its items.
     */
    private var numbersAdapter: MainNumbersAdapter? = null

    /**
     * Each field holds one subscription. Its owning method disposes the old one before subscribing
     * again, so repeated calls from onResume or an error retry do not stack subscriptions.
     * onDestroyView disposes and clears all of them.
     */
    private var disposableBalance: Disposable? = null
    private var disposableNumbers: Disposable? = null
    private var disposableTestNumber: Disposable? = null
    private var testNumberExistDisposable: Disposable? = null
    private var disposableAboutMe: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var disposableBuyTest: Disposable? = null
    /**
     * Gates showWizard so it runs at most one hint step. It stays false after that step until
     * onPause sets it back to true, so repeated test-number emissions while the screen is visible
     * do not open several hints.
     */
    private var readyToTheNextStep = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as App).applicationComponent.inject(this)
        numbersAdapter = MainNumbersAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        view.findViewById<WrapContentListView>(R.id.number_list).run {
            adapter = numbersAdapter
            setOnItemClickListener { parent, view, position, id ->
                val number = numbersAdapter?.items?.get(position)
                if (number != null) {
                    val bundle = Bundle()
                    bundle.putString("number", Gson().toJson(number))
                    bundle.putString("title", number.number.toPrettyNumber())
                    Navigation.findNavController(requireView())
                        .navigate(R.id.numberDetailFragment, bundle)
                }
            }
        }
        // The same list gets a long-press handler that opens a one-item menu for copying the
        // number.
        view.findViewById<WrapContentListView>(R.id.number_list).run {
            setOnItemLongClickListener{ parent, view, position, id ->
                val popup = PopupMenu(requireContext(), view, Gravity.RIGHT)
                popup.menu.add(requireContext().getString(R.string.copy))
                popup.setOnMenuItemClickListener {
                    val number = numbersAdapter?.items?.get(position)
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip has an empty label and holds the raw number rather than the
                    // prettified form. The item is read when the menu entry is chosen, not when
                    // the press starts.
                    val clip = ClipData.newPlainText("", number?.number)
                    clipboard.setPrimaryClip(clip)
                    return@setOnMenuItemClickListener true
                }
                popup.show()
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire.
                return@setOnItemLongClickListener true
            }
        }
        // Results arrive through the main-thread scheduler, which posts them to run later. They
        // are therefore handled after this method returns, when requireView() already has the new
        // view.
        setupNumbers()
        view.findViewById<CardView>(R.id.verify).setOnClickListener {
            Navigation.findNavController(view).navigate(R.id.verifyStartFragment)
        }
        view.findViewById<CardView>(R.id.numbers).setOnClickListener {
            Navigation.findNavController(view).navigate(R.id.numbersFragment)
        }
        view.findViewById<CardView>(R.id.settings).setOnClickListener {
            YandexMetrica.reportEvent("look_settings_mainscreen")
            Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_settingsFragment)
        }
        view.findViewById<CardView>(R.id.services).setOnClickListener {
            YandexMetrica.reportEvent("look_services_mainscreen")
            Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_servicesFragment)
        }
        view.findViewById<CardView>(R.id.support).setOnClickListener {
            YandexMetrica.reportEvent("look_help_mainscreen")
            Navigation.findNavController(view).navigate(R.id.verificationFaqFragment)
        }
        // Only one of the two instruction buttons is made visible and wired; the other keeps
        // whatever visibility the layout gives it.
        val instructionsButton = if (featureDiscoveryUseCase.shouldShowAttentionSettings) {
            view.findViewById(R.id.instructions_button_attention) as Button
        } else {
            view.findViewById<Button>(R.id.instructions_button)
        }
        instructionsButton.visibility = View.VISIBLE
        instructionsButton.setOnClickListener {
            YandexMetrica.reportEvent("look_instructions")
            Navigation.findNavController(view).navigate(
                R.id.action_mainFragment_to_instructionsFragment, bundleOf(
                    "title" to getString(R.string.stable_calls)
                )
            )
        }
        // The help button opens the FAQ item screen, passing the test-period title and text as
        // arguments.
        view.findViewById<Button>(R.id.test_period_help).setOnClickListener {
            YandexMetrica.reportEvent("look_test_number_help")
            Navigation.findNavController(view).navigate(
                R.id.verififyFaqItem, bundleOf(
                    "title" to getString(R.string.test_period),
                    "text" to getString(R.string.test_period_text)
                )
            )
        }
        view.findViewById<Button>(R.id.port_number).setOnClickListener {
            Navigation.findNavController(this@MainFragment.requireView()).navigate(R.id.action_mainFragment_to_portNumberFragment)
        }
        return view
    }

    @SuppressLint("CheckResult")
    fun setupNumbers() {
        disposableNumbers?.dispose()
        disposableNumbers = numbersUseCase.numbersObservable.
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
                subscribe({ items ->
                    if (items != null && items.size > 0) {
                        numbersAdapter!!.items = items
                        requireView().findViewById<TextView>(R.id.no_numbers_text).visibility = View.GONE
                        requireView().findViewById<Button>(R.id.buy_number).visibility = View.GONE
                    } else {
                        numbersAdapter!!.items = ArrayList()
                        requireView().findViewById<TextView>(R.id.no_numbers_text).visibility = View.VISIBLE
                        requireView().findViewById<Button>(R.id.buy_number).visibility = View.VISIBLE
                    }
                    disposableTestNumber?.dispose()
                    // The previous inner subscription is disposed on each emission of the list.
                    // The test-number buy button shows only when the flag is true and this
                    // emission had no numbers. For example, flag true with 0 numbers makes it
                    // visible, and flag true with 2 numbers hides it.
                    disposableTestNumber = numbersUseCase.testNumberWasObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ exists ->
                                requireView().findViewById<Button>(R.id.buy_test_number).visibility =
                                    if (exists && (items == null || items.size == 0)) View.VISIBLE else View.GONE
                        }, {})

                }, { t ->
                    (requireActivity() as MainActivity).showError("Ошибка при обновлении списка номеров", "Повторить") {
                        // Retry calls setupNumbers again, which disposes the failed subscription
                        // and subscribes anew.
                        setupNumbers()
                    }
                })
        disposableAboutMe?.dispose()
        // Shows the user's name, or a prompt to fill it in when both first and last name are null
        // or empty. The phone number is only written when present, so otherwise the previous text
        // stays.
        disposableAboutMe = loginUseCase.userObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                if (it.firstName.isNullOrEmpty() && it.lastName.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.name).text = requireContext().getString(R.string.please_fill_name)
                } else {
                    requireView().findViewById<TextView>(R.id.name).text = "${it.firstName} ${it.lastName}"
                }
                if (!it.phoneNumber.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.register_phone).text = it.phoneNumber.toPrettyNumber()
                }
            }, {

            })
    }

    override fun onResume() {
        // Each resume asks for a fresh balance and resubscribes the number list; the balance
        // result reaches the views through setupBalance's combined stream.
        super.onResume()
        balanceUseCase.update()
        refreshNumbers()

        val linearLayout = requireView().findViewById<LinearLayout>(R.id.port_number_container)

        linearLayout.visibility = View.GONE

        // The flag is cleared before navigating, so coming back to this screen does not open the
        // port-number screen a second time.
        if (Settings.mnpUser!!) {
            Settings.mnpUser = false
            YandexMetrica.reportEvent("port_number")
            Navigation.findNavController(this@MainFragment.requireView()).navigate(R.id.action_mainFragment_to_portNumberFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        // Allows showWizard to take another step the next time this screen becomes active.
        readyToTheNextStep = true
    }

    private fun refreshNumbers() {
        // Delegates to setupNumbers, which replaces any existing list subscriptions.
        setupNumbers()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These are starting visibilities that match a normal account. The first Account from
        // setupBalance then corrects them.
        requireView().findViewById<ImageView>(R.id.star).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.gift_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.timer_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.timer).visibility = View.GONE
        requireView().findViewById<Button>(R.id.detalization_button).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.spent_text).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.expired_text).visibility = View.GONE
        setupBalance()
        requireView().findViewById<Button>(R.id.buy_number).setOnClickListener {
            Navigation.findNavController(view)
                .navigate(R.id.buyNumberStep1Fragment)
        }
        requireView().findViewById<Button>(R.id.buy_test_number).setOnClickListener {
            // When the balance is enough, the button is disabled and shows a wait text until the
            // purchase stream answers. Both success and error restore the button's state and
            // label.
            if (balanceUseCase.hasEnoughToBuyTest()) {
                requireView().findViewById<Button>(R.id.buy_test_number).isEnabled = false
                requireView().findViewById<Button>(R.id.buy_test_number).text = resources.getText(R.string.please_wait)
                disposableBuyTest = numbersUseCase.testNumberToBuyObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ number ->
                        YandexMetrica.reportEvent("buy_test_number")
                        val bundle = Bundle()
                        bundle.putString("number", Gson().toJson(number))
                        // A test purchase goes straight to step 4 with search params made of five
                        // empty strings, since no search was done.
                        bundle.putString("search_params", Gson().toJson(BuyError.SearchParams("",  "",  "",  "",  "")))
                        requireView().findViewById<Button>(R.id.buy_test_number).isEnabled = true
                        requireView().findViewById<Button>(R.id.buy_test_number).text = resources.getText(R.string.buy_test_number)
                        Navigation.findNavController(requireView())
                            .navigate(
                                R.id.buyNumberStep4Fragment,
                                bundle
                            )
                    }, {
                        requireView().findViewById<Button>(R.id.buy_test_number).isEnabled = true
                        requireView().findViewById<Button>(R.id.buy_test_number).text = resources.getText(R.string.buy_test_number)
                        errorUseCase.submitError(
                            resources.getString(R.string.cant_buy_test_number)
                        )
                    })
            } else {
                // When the balance is too low, a dialog offers a top-up that opens the payment
                // screen; dismissing it does nothing.
                showBuyService(
                    requireContext(),
                    getString(R.string.cant_buy_test_number_balance),
                    getString(R.string.charge),
                    {
                        Navigation.findNavController(requireView()).navigate(R.id.paymentFragment)
                    },
                    { })
            }
        }
        requireView().findViewById<Button>(R.id.detalization_button).setOnClickListener {
            YandexMetrica.reportEvent("look_detalization_mainscreen")
            Navigation.findNavController(view).navigate(R.id.incomeSpendingFragment)
        }
        requireView().findViewById<ImageButton>(R.id.add_number).setOnClickListener {
            YandexMetrica.reportEvent("add_number_mainscreen")
            Navigation.findNavController(view)
                .navigate(R.id.buyNumberStep1Fragment)
        }
        view.findViewById<FloatingActionButton>(R.id.pay).setOnClickListener {
            Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_paymentFragment)
        }
        // The checkbox expands or collapses the number list; only expanding reports an analytics
        // event.
        requireView().findViewById<CheckBox>(R.id.expand).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                YandexMetrica.reportEvent("look_numbers_mainscreen")
                requireView().findViewById<WrapContentListView>(R.id.number_list).expand()
            } else {
                requireView().findViewById<WrapContentListView>(R.id.number_list).collapse()
            }
        }
        testNumberExistDisposable?.dispose()
        // Each true emission tries to advance the hint wizard. showWizard itself limits how many
        // steps actually run.
        testNumberExistDisposable = numbersUseCase.testNumberExistObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ exists ->
                if (exists) {
                    showWizard()
                }
            }, {

            })
    }

    @SuppressLint("StringFormatInvalid")
    fun setupBalance() {
        disposableBalance?.dispose()
        disposableBalance = Observable.combineLatest(
            balanceUseCase.balanceObservable,
            numbersUseCase.testNumberTimeObservable,
            numbersUseCase.numbersObservable,
            incomeSpendingUseCase.monthSpend
        ) { balance,
            testNumberTimeWithExists,
            numbers,
            spendingByMonth ->

            if (testNumberTimeWithExists.exists &&
                settingsUseCase.settings.appOpened != true &&
                testNumberTimeWithExists.time!!.plusMinutes(5) > LocalDateTime.now()){
                YandexMetrica.reportEvent("first_open")
            }
            // Set on every emission, right after the check, so later emissions skip the event
            // while the flag is kept.
            settingsUseCase.settings.appOpened = true

            val test = testNumberTimeWithExists.exists

            // A balance of 50 or less counts as a trial balance
            val state = if (numbers.isEmpty() && balance.stringToDouble() <= 50.0) {
                // The order matters: Expired is checked first. With no numbers and a balance of
                // "30" the state is Expired even if a test number exists. With numbers, a balance
                // of "30" and a test number it is Test; with a balance of "120", or with no test
                // number, it is Normal.
                AccState.Expired
            } else if (balance.stringToDouble() <= 50.0 && testNumberTimeWithExists.exists) {
                AccState.Test
            } else {
                AccState.Normal
            }

            // The gift flag depends only on balance and test existence, not on numbers, so an
            // Expired account with a test number and a balance of 50 or less also shows the gift
            // star.
            Account(balance, balance.stringToDouble() <= 50.0 && test, testNumberTimeWithExists.time, state, spendingByMonth)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ account ->

                requireView().findViewById<TextView>(R.id.balance).text = account.balance + " ₽"

                requireView().findViewById<ImageView>(R.id.star).visibility = if (account.isBalanceGift) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.gift_text).visibility = if (account.isBalanceGift) View.VISIBLE else View.GONE
                // Timer rows show only in Test; detalization and spending only in Normal; the
                // expired text only in Expired; the test-period help in both Test and Expired.
                requireView().findViewById<TextView>(R.id.timer_text).visibility = if (account.state == AccState.Test) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.timer).visibility  = if (account.state == AccState.Test) View.VISIBLE else View.GONE
                // Called on every emission, so the countdown is restarted against the latest test
                // time each time.
                startTimer(account.testNumberTime)
                requireView().findViewById<Button>(R.id.detalization_button).visibility = if (account.state ==AccState.Normal) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.spent_text).visibility = if (account.state == AccState.Normal) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.expired_text).visibility = if (account.state == AccState.Expired) View.VISIBLE else View.GONE
                requireView().findViewById<Button>(R.id.test_period_help).visibility = if (account.state != AccState.Normal) View.VISIBLE else View.GONE

                requireView().findViewById<TextView>(R.id.spent_text).text = "${requireContext().getString(R.string.spend_by_month)} ${account.spend}"
            }, { t ->
                (requireActivity() as MainActivity).showError("Ошибка при обновлении списка номеров", "Повторить") {
                    setupBalance()
                }
            })
    }

    private fun showWizard() {
        // The wizard runs at most one step per call: the first matching case is cleared and shown,
        // and later ones wait for another call. The ready flag turns false even when no case
        // matches, so nothing more runs until onPause re-arms it.
        if (!Settings.mnpUser!! && readyToTheNextStep) {
            readyToTheNextStep = false
            when {
                // FEATURE_NOT_SET is moved to FEATURE_NONE before navigating, so the
                // feature-discovery screen opens only once.
                featureDiscoveryUseCase.getWizardType() == FeatureDiscoveryUseCase.FEATURE_NOT_SET -> {
                    // FEATURE_NOT_SET has priority over every other hint flag listed below.
                    featureDiscoveryUseCase.setWizardType(FeatureDiscoveryUseCase.FEATURE_NONE)
                    Navigation.findNavController(requireView()).navigate(R.id.action_mainFragment_to_featureDiscoveryFragment)
                }
                featureDiscoveryUseCase.showBuyNumberMain -> {
                    // Each show flag is cleared before its hint is displayed, so that hint appears
                    // only once.
                    featureDiscoveryUseCase.showBuyNumberMain = false
                    featureDiscovery(
                        getString(R.string.buying_number),
                        getString(R.string.press_to_buy_number),
                        requireActivity(),
                        { YandexMetrica.reportEvent("wizard_buy_number_main") },
                        requireView().findViewById<ImageButton>(R.id.add_number),
                            force = true
                    )
                }
                featureDiscoveryUseCase.showTestNumber -> {
                        featureDiscoveryUseCase.showTestNumber = false
                    featureDiscovery(
                        getString(R.string.test_number),
                        getString(R.string.youve_got_test_number),
                        requireActivity(),
                        { YandexMetrica.reportEvent("wizard_test_number_main") },
                        requireView().findViewById<WrapContentListView>(R.id.number_list),
                        force = true
                    )
                }
                featureDiscoveryUseCase.showServices -> {
                    featureDiscoveryUseCase.showServices = false
                    featureDiscovery(
                        getString(R.string.call_records),
                        getString(R.string.press_to_go_records),
                        requireActivity(),
                        { YandexMetrica.reportEvent("wizard_services_main") },
                        requireView().findViewById<CardView>(R.id.services),
                        force = true
                    )
                }
                featureDiscoveryUseCase.showCalls -> {
                    // Hints for calls, stats and SMS are shown by the hosting activity, which must
                    // be a MainActivity.
                    featureDiscoveryUseCase.showCalls = false
                    (requireActivity() as MainActivity).discoverCalls()
                }
                featureDiscoveryUseCase.showStats -> {
                    featureDiscoveryUseCase.showStats = false
                    (requireActivity() as MainActivity).discoverStats()
                }
                featureDiscoveryUseCase.showSms -> {
                    featureDiscoveryUseCase.showSms = false
                    (requireActivity() as MainActivity).discoverSms()
                }
            }
        }
    }

    private fun startTimer(time: LocalDateTime?) {
        // Disposes the previous ticker first. With a null time, nothing is started and the timer
        // text is left as it was.
        timerDisposable?.dispose()
        if (time != null) {
            // The text is set at once so it does not wait a second for the first tick. The ticker
            // is started only if the time is still in the future.
            setDuration(time)
            val duration = Duration.between(LocalDateTime.now(), time)
            if (duration.seconds > 0) {
                // The interval ticks off the main thread and is observed on it; the measured tick
                // interval is ignored and each tick just recomputes the text from the clock. The
                // ticker runs until the next startTimer or onDestroyView.
                timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .timeInterval()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        setDuration(time)
                    }
            }
        }
    }

    private fun setDuration(time: LocalDateTime) {
        // Remaining time is always computed from the current clock, so missed ticks do not drift.
        // Once the time has passed, the text is no longer changed.
        val duration = Duration.between(LocalDateTime.now(), time)
        if (duration.seconds > 0) {
            // Hours are not wrapped at a day: 3725 seconds left shows "01:02:05", 3 days "72:00:00".
            val s = duration.seconds
            requireView().findViewById<TextView>(R.id.timer).text =
                String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
        }
    }

    override fun onDestroyView() {
        // Disposes every subscription so that no callback calls requireView() after the view is
        // gone. The fields are set to null so the next view starts clean.
        super.onDestroyView()
        disposableBalance?.dispose()
        disposableBalance = null
        disposableNumbers?.dispose()
        disposableNumbers = null
        disposableAboutMe?.dispose()
        disposableAboutMe = null
        timerDisposable?.dispose()
        timerDisposable = null
        disposableTestNumber?.dispose()
        disposableTestNumber = null
        testNumberExistDisposable?.dispose()
        testNumberExistDisposable = null
        disposableBuyTest?.dispose()
        disposableBuyTest = null
    }


    /**
     * Account states derived in setupBalance; they decide which trial, spending and expiry views
     * are visible.
     */
    enum class AccState {
        Normal, Expired, Test
    }

    class Balance(val balance: String, val isBalanceGift: Boolean, val testNumberTime: LocalDateTime?, val testNumberExist: Boolean)

    /**
     * Built by setupBalance for each combined emission. balance is shown with a ruble sign, spend
     * is shown after the monthly-spend label, and isBalanceGift controls the star and gift text.
     */
    class Account(val balance: String?, val isBalanceGift: Boolean, val testNumberTime: LocalDateTime?, val state: AccState, val spend: String)

    companion object {

        /**
         * Returns a fragment with no arguments; its dependencies come from injection in onCreate.
         */
        @JvmStatic
        fun newInstance() =
            MainFragment()
    }
}
