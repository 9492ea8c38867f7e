/*
 * Shows one virtual number and lets the user edit its alias and note, switch call forwarding, buy
 * a test number, delete the number or copy it. The number arrives as Gson JSON in the arguments
 * and is parsed in onCreate, where the use cases are also injected; the views are then wired in
 * onViewCreated. Edits made on child screens come back through the current back-stack entry's
 * savedStateHandle, and the dataChanged flag goes the other way, to the previous entry, in
 * onResume and onStop. Rx subscriptions tied to the view are disposed in onDestroyView.
 */
package ru.evrobex.virtualnumbers.numbers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation

import com.google.gson.Gson
import com.vdurmont.emoji.EmojiParser
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.evrobex.lib.balance.BalanceUseCase
import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.log.LogUseCase
import ru.evrobex.lib.login.LoginUseCase
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.settings.Settings
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.intentEmail
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class NumberDetailFragment : Fragment() {

    @Inject
    lateinit var errorUseCase: ErrorUseCase
    @Inject
    lateinit var logUseCase: LogUseCase
    @Inject
    lateinit var numbersUseCase: NumbersUseCase
    @Inject
    lateinit var loginUseCase: LoginUseCase
    @Inject
    lateinit var balanceUseCase: BalanceUseCase

    /**
     * Parsed from the PARAM_NUMBER argument in onCreate. Nearly every handler reads it with !!, so
     * the fragment must be opened with a serialized Number; the alias observer updates its alias
     * in place.
     */
    private var number: Number? = null

    private var aliasDisposable: Disposable? = null
    /**
     * Subscription to the test-number stream made in onCreateView; it lives only as long as the
     * view.
     */
    private var testNumberDisposable: Disposable? = null
    /**
     * The purchase currently running, if any; disposed before a new purchase starts and when the
     * view is destroyed.
     */
    private var buyTestNumberDisposable: Disposable? = null

    /**
     * Becomes true once an alias edit comes back; onResume and onStop pass it on to the previous
     * back-stack entry.
     */
    private var dataChanged = false

    companion object {
        /**
         * Key under which onStop writes dataChanged into the previous entry's savedStateHandle.
         */
        const val DATA_CHANGED = "data_changed"
        /**
         * Holds the Gson JSON of a Number in this fragment's arguments, but only the raw number
         * string in the bundles sent to the alias and note screens.
         */
        const val PARAM_NUMBER = "number"
        const val PARAM_TITLE = "title"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NumberDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_NUMBER, param1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, number stays null and the number!! reads in onViewCreated throw.
        arguments?.let {
            val gson = Gson()
            number = gson.fromJson(it.getString(PARAM_NUMBER), Number::class.java)
        }

        // Fills the @Inject fields. It must come before onCreateView, which already uses
        // numbersUseCase, and the application object must be an App for the cast to succeed.
        requireContext().applicationContext.let { app ->
            (app as App).applicationComponent.inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_number_detail, container, false)

        // The button is shown only when the stream emits true and this number equals
        // Settings.testNumber; for example, true on any other number hides it. observeOn delivers
        // each value in a later main-thread message, so requireView() is already set when the
        // value arrives.
        testNumberDisposable = numbersUseCase
            .getTestNumberWasObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { buyTestNumber ->
            requireView().findViewById<Button>(R.id.buy_test_number).visibility =
                if (buyTestNumber && number?.number == Settings.testNumber) View.VISIBLE
                else View.GONE
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // Sets "should_update" on the previous entry each time this screen resumes after an alias
        // change; while dataChanged is false, nothing is written.
        when (dataChanged) {
            true -> Navigation.findNavController(requireView())
                .previousBackStackEntry?.savedStateHandle?.set("should_update", true)
            else -> {}
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        //Скрываем прогресс
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        //Псевдоним
        requireView().findViewById<TextView>(R.id.alias).let { tv ->
            number!!.let {
                // A null or empty alias shows the add_alias prompt; any other alias has its emoji
                // shortcodes turned into Unicode before it is shown.
                if (it.alias.isNullOrEmpty()) tv.text = resources.getString(R.string.add_alias)
                else tv.text = EmojiParser.parseToUnicode(it.alias)
            }
        }

        //Добавление псевдонима
        requireView().findViewById<LinearLayout>(R.id.alias_item).setOnClickListener {
            YandexMetrica.reportEvent("add_alias")
            val bundle = Bundle()
            // The current alias may be null here; the raw number goes under PARAM_NUMBER, not the
            // JSON.
            bundle.putString("alias", number!!.alias)
            bundle.putString(PARAM_NUMBER, number!!.number)
            Navigation.findNavController(requireView()).navigate(
                R.id.action_numberDetailFragment_to_addAliasFragment, bundle)
        }

        //Подписка на изменения псевдонима
        Navigation.findNavController(view).currentBackStackEntry?.savedStateHandle?.getLiveData<String>("alias")
            ?.also { it.removeObservers(Navigation.findNavController(view).currentBackStackEntry!!) }
            ?.observe(Navigation.findNavController(view).currentBackStackEntry!!,
                Observer { alias ->
                    view.findViewById<TextView>(R.id.alias).text = EmojiParser.parseToUnicode(alias)
                    // A later edit starts from the new alias, in the Unicode form the list gives.
                    number!!.alias = EmojiParser.parseToUnicode(alias)
                    // The returned alias only marks the data as changed; the number itself is not
                    // saved here.
                    dataChanged = true
                })

        //Заметка
        requireView().findViewById<TextView>(R.id.add_note).visibility = View.GONE
        // Both note views start hidden, and the lookup below reveals exactly one of them.
        requireView().findViewById<LinearLayout>(R.id.note_container).visibility = View.GONE
        try {
            // The note is looked up by the pure form of the number. If the lookup throws, or the
            // note is empty, the add_note link is shown instead of the note.
            val note = numbersUseCase.getNoteForNumber(number!!.number.toPureNumber())
            // Throwing here sends an empty note down the same catch path as a failed lookup.
            if (note.isEmpty()) throw Exception()
            else {
                requireView().findViewById<LinearLayout>(R.id.note_container).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.note).text = note
                requireView().findViewById<TextView>(R.id.add_note).visibility = View.GONE
            }
        } catch (e: Exception) {
            requireView().findViewById<LinearLayout>(R.id.note_container).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.add_note).visibility = View.VISIBLE
        }

        // The add_note link and the menu button open the same note editor, but only the link
        // reports an event.
        requireView().findViewById<TextView>(R.id.add_note).setOnClickListener {
            YandexMetrica.reportEvent("add_note_number")
            addNote()
        }
        requireView().findViewById<ImageButton>(R.id.menu).setOnClickListener {
            addNote()
        }

        //Переадресация
        setupForward()
        // The listener is attached after setupForward has set isChecked, so setting the saved
        // state does not fire forwardToNumber or forwardToUser; swapping the two steps would send
        // a request every time the view is built.
        requireView().findViewById<SwitchCompat>(R.id.forward_switch)
            .setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {
                    YandexMetrica.reportEvent("on_redirecttion")
                    forwardToNumber()
                }
                false -> forwardToUser()
            }
        }

        //Купить тестовый номер
        requireView().findViewById<Button>(R.id.buy_test_number).setOnClickListener {
            // Without enough balance, a dialog offers a charge action that opens the payment
            // screen, and its second callback does nothing.
            when (balanceUseCase.hasEnoughToBuyTest()) {
                false -> {
                    requireContext().showBuyService(getString(R.string.cant_buy_test_number_balance),
                        getString(R.string.charge),
                        {
                            Navigation.findNavController(requireView()).navigate(R.id.paymentFragment)
                        }, {

                        }
                    )
                }
                true -> {
                    YandexMetrica.reportEvent("buy_test_number")
                    // The button is swapped for the progress bar while the purchase runs; the
                    // error branch swaps them back.
                    requireView().findViewById<Button>(R.id.buy_test_number).visibility = View.GONE
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    // Disposing first means only one purchase's callbacks can ever reach the
                    // screen.
                    buyTestNumberDisposable?.dispose()
                    buyTestNumberDisposable = numbersUseCase
                        .getTestNumberToBuyObservable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The step-4 screen gets the bought number as JSON, a test_number
                            // flag, and SearchParams made of five empty strings.
                            val bundle = Bundle()
                            bundle.putBoolean("test_number", true)
                            bundle.putString(PARAM_NUMBER, Gson().toJson(it))
                            bundle.putString(
                                "search_params", Gson().toJson(
                                    BuyError.SearchParams(
                                        "", "", "", "", ""
                                    )
                                )
                            )
                            Navigation.findNavController(requireView())
                                .navigate(R.id.buyNumberStep4Fragment, bundle)
                        }, {
                            requireView().findViewById<Button>(R.id.buy_test_number).visibility = View.VISIBLE
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                                View.GONE
                            errorUseCase.submitError(resources.getString(R.string.cant_buy_test_number))
                        })
                }
            }
        }

        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.number_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Deleting asks for confirmation first. On success the screen navigates up, and on error a
        // message is submitted.
        if (item.itemId == R.id.delete) {
            requireActivity().showBuyService("Действительно удалить номер?",
                getString(R.string.confirm), {
                    numbersUseCase.deleteNumber(number!!.number)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                        YandexMetrica.reportEvent("delete_number")
                        Navigation.findNavController(requireView()).navigateUp()
                    }, {errorUseCase.submitError(getString(R.string.cant_delete_number))})
            }, {})
        }

        if (item.itemId == R.id.copy) {
            val clipboard: ClipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            // Copies the raw number string, not the pretty form, with an empty clip label.
            val clip = ClipData.newPlainText("", number?.number)
            clipboard.setPrimaryClip(clip)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the forwarding state and target from numbersUseCase without waiting, so the switch and
     * text are correct before the listener is attached.
     */
    private fun setupForward() {
        requireView().findViewById<SwitchCompat>(R.id.forward_switch).isChecked =
            numbersUseCase.isForwardOn(number!!)
        requireView().findViewById<TextView>(R.id.forward).text =
            numbersUseCase.numberForward(number!!)
    }

    internal fun forwardToNumber() {
        // An empty or null result is treated as failure and shows an error whose Retry calls
        // forwardToNumber again. A non-empty result is the target number, shown in pretty form.
        numbersUseCase.getForwardToNumberSignle(number!!.number)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    when (it.isNullOrEmpty()) {
                        true -> {
                            val activity = requireActivity() as MainActivity
                            activity.showError(
                                getString(R.string.cant_enable_forwarding),
                                "Повторить"
                            ) {
                                forwardToNumber()
                            }
                        }
                        false -> {
                            requireView().findViewById<TextView>(R.id.forward).text =
                                it.toPrettyNumber()
                        }
                    }
                } catch (e: Exception) {
                }
            }, {
                // Stream errors offer an email to support with the customer id in the subject and
                // logUseCase.text as the body.
                errorUseCase.submitError(
                    getString(R.string.cant_enable_forwarding),
                    "Поддержка",
                    {
                        loginUseCase.getUserObservable().subscribe({
                            requireContext().intentEmail(
                                "support@mail.example",
                                "Ошибка customer ${it.customerId}", logUseCase.text
                            )
                        }, {}
                        )
                    }
                )
            })
    }


    /**
     * Mirrors forwardToNumber: an empty or null result offers a retry of forwardToUser, and any
     * other result sets the forward text to "Отключена".
     */
    internal fun forwardToUser() {
        numbersUseCase.getForwardToUserSignle(number!!.number)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    if (it.isNullOrEmpty()) {
                        val activity = requireActivity() as MainActivity
                        activity.showError(
                            getString(R.string.cant_disable_forwarding), "Повторить"
                        ) {
                            forwardToUser()
                        }
                    } else requireView().findViewById<TextView>(R.id.forward).text = "Отключена"
                } catch (e: Exception) {
                    toString()
                }
            }, {
                // Stream errors here take the same support-email path as in forwardToNumber.
                errorUseCase.submitError(
                    getString(R.string.cant_disable_forwarding),
                    "Поддержка",
                    {
                        loginUseCase.getUserObservable().subscribe({
                            requireContext().intentEmail(
                                "support@mail.example",
                                "Ошибка customer ${it.customerId}", logUseCase.text
                            )
                        }, {}
                        )
                    }
                )
            })
    }

    /**
     * Sends the note editor the number's pretty form as the title, the raw number, and the current
     * note text.
     */
    private fun addNote() {
        val bundle = Bundle().apply {
            putString(PARAM_TITLE, number!!.number.toPrettyNumber())
            putString(PARAM_NUMBER, number!!.number)
            // If no note was found, the note TextView was never filled, so whatever text it holds
            // from the layout is sent.
            putString("note", requireView().findViewById<TextView>(R.id.note).text.toString())
        }

        Navigation.findNavController(requireView())
            .navigate(R.id.action_numberDetailFragment_to_addNoteFragment, bundle)
    }

    override fun onStop() {
        super.onStop()
        // Written on every stop, so the previous entry also receives false when nothing changed.
        Navigation.findNavController(requireView()).previousBackStackEntry
            ?.savedStateHandle?.set(DATA_CHANGED, dataChanged)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops later emissions from reaching requireView() after the view is
        // destroyed, while the fragment waits on the back stack.
        testNumberDisposable?.dispose()
        // Setting the field to null leaves nothing to dispose twice when the view is built again.
        testNumberDisposable = null
        buyTestNumberDisposable?.dispose()
        buyTestNumberDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        aliasDisposable?.dispose()
    }

}
