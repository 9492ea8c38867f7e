/*
 * Shows one SMS conversation, or a compose screen when no number is given, and sends messages from
 * it. With no number, initNew lets the user type a recipient or pick one from a filtered contact
 * list. Focusing the message field with a destination filled in calls initExisting, which binds
 * the paged message list, the send button and observers for send results and dialog updates. A
 * sent message is first written as a TmpMessage in Sending state; the send-result observer marks
 * it Sent or Error and keeps it in tmpMessages so onDestroyView can delete the sent rows.
 * Subscriptions are disposed before each rebind and all disposed when the view is destroyed.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.paging.ExperimentalPagingApi
import androidx.paging.map
import androidx.paging.rxjava2.observable
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.yandex.metrica.YandexMetrica

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_messages.view.*

import ru.evrobex.data.api.sms.messages.IMessageSource
import ru.evrobex.data.api.sms.messages.MessageMapper
import ru.evrobex.data.api.sms.messages.MessagesRepository
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.sms.DialogsUseCase
import ru.evrobex.lib.sms.SmsUseCase
import ru.evrobex.lib.utils.isMobileNumber
import ru.evrobex.lib.utils.isNumber
import ru.evrobex.lib.utils.to8Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.pad.ContactsAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.DialogsLoadStateAdapter
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService

class MessagesFragment : Fragment() {

    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    @Inject
    lateinit var smsUseCase: SmsUseCase

    @Inject
    lateinit var contactsUseCase: ContactsUseCase

    @ExperimentalPagingApi
    @Inject
    lateinit var messagesRepository: MessagesRepository

    @Inject
    lateinit var roomDb: RoomDb

    @Inject
    lateinit var messageSource: IMessageSource

    @Inject
    lateinit var dialogsUseCase: DialogsUseCase

    /**
     * True only between onResume and onPause; every delayed scroll checks it when it fires, so
     * nothing scrolls while the fragment is paused.
     */
    private var listenLayoutChanges = false

    /**
     * Set after the first paging submit scrolls to the end, so later submits keep the user's
     * position; nothing here sets it back to false.
     */
    var scrolled = false

    /**
     * Comes from the arguments, from the typed destination, or from the contact picker's "phone"
     * result; null or empty means compose mode.
     */
    private var interlocutorNumber: String? = null

    private var title: String? = null

    private var contact: Contact? = null

    private var contactsAdapter: ContactsAdapter? = null

    private var disposable: Disposable? = null

    private var smsSentDisposable: Disposable? = null

    private var insertToDbDisposable: Disposable? = null

    private var numbersDisposable: Disposable? = null

    private var updateDialogDisposable: Disposable? = null

    private var scrollToLastDisposable: Disposable? = null

    private var sendDisposable: Disposable? = null

    private var disposableContacts: Disposable? = null

    /**
     * Stays true until initExisting runs; the message focus listener only acts while it is true,
     * so the switch from compose to conversation happens once.
     */
    var newDialog = true

    // Keeps the list anchored when the keyboard shrinks the view
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // Acts only when the bottom edge moves up. For example, bottom 1100 against
                // oldBottom 1800 scrolls the list by 700 px after 100 ms, so the same messages
                // stay visible.
                requireView().messages.postDelayed(
                    {
                        // Re-read after the delay because the fragment may have paused during
                        // those 100 ms.
                        if (listenLayoutChanges) {
                            requireView().messages.scrollBy(
                                0,
                                oldBottom - bottom
                            )
                        }
                    }, 100
                )
            }
        }

    /**
     * Messages whose send result has arrived. The list is filled on an io thread in the
     * send-result chain and read on an io thread in onDestroyView, so both sides lock on the list
     * itself.
     */
    val tmpMessages = arrayListOf<TmpMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so the fragment gets onCreateOptionsMenu and onOptionsItemSelected calls.
        setHasOptionsMenu(true)

        // With no arguments both fields stay null, and onViewCreated then chooses compose mode.
        arguments?.let {
            interlocutorNumber = it.getString(INTERLOCUTOR_NUMBER)
            title = it.getString(TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (requireActivity().application as App).applicationComponent.inject(this)
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null number and an empty string both open compose mode.
        if (interlocutorNumber.isNullOrEmpty()) {
            initNew()
        } else {
            initExisting()
        }

        requireView().message.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus && newDialog) {
                // An empty destination turns its box red and disables send. The first watcher in
                // initNew restores the normal box on the next edit.
                if (requireView().destination.text.isEmpty()) {
                    requireView().destination_container.background =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.text_box_error)
                    requireView().send.isEnabled = false
                } else {
                    requireView().contact_list.visibility = View.GONE
                    // The typed text becomes the interlocutor. The fixed title is used only when
                    // this assignment leaves the number null.
                    interlocutorNumber =
                        toPureNumber(requireView().destination.text.toString())
                    title = interlocutorNumber?.let { toPrettyNumber(it) }
                        ?: "Новое сообщение"
                    initExisting()
                }
            }
        }

        // The picked contact comes back through the savedStateHandle observers below.
        requireView().choose_contact.setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(R.id.action_messagesFragment_to_selectContactFragment)
        }


        // Observers are removed before observing, so creating the view again does not stack a
        // second observer on the same back stack entry. The results only set the fields; nothing
        // here rebinds the screen.
        val navBackStackEntry = Navigation.findNavController(view).currentBackStackEntry
        navBackStackEntry?.savedStateHandle?.apply {
            getLiveData<String>("phone")?.also { it.removeObservers(navBackStackEntry) }?.observe(navBackStackEntry) {
                interlocutorNumber = it
            }
            getLiveData<String>("title")?.also { it.removeObservers(navBackStackEntry) }?.observe(navBackStackEntry) {
                title = it
            }
        }
    }

    /**
     * Compose mode: shows the destination box, the message box and send, and connects the contact
     * suggestions to the destination text.
     */
    private fun initNew() {

        requireView().cant_sent_text_numbers.visibility = View.GONE
        requireView().message.visibility = View.VISIBLE
        requireView().send.visibility = View.VISIBLE
        requireView().destination_container.visibility = View.VISIBLE
        // Only clears the error background that the focus listener may have set.
        requireView().destination.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().destination_container.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.text_box)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        contactsAdapter = ContactsAdapter(requireContext())
        requireView().contact_list.adapter = contactsAdapter
        // Picks the first phone of the tapped contact that contains the typed text, either as
        // stored or in to8Number form. For example, typing 916 matches a stored +7916… number.
        requireView().contact_list.setOnItemClickListener { parent, view, position, id ->
            requireView().contact_list.visibility = View.GONE
            val destination = requireView().destination
            val phone =
                contactsAdapter!!.getTypedItem(position)
                    .phones!!.map { it.phone }.first {
                        to8Number(it).contains(requireView().destination.text.toString())
                                || it.contains(requireView().destination.text.toString())
                    }
            destination.setText(phone)
        }
        // Disposes any earlier contacts subscription before replacing it. The adapter receives
        // every contact, and filtering is done by the second watcher.
        disposableContacts?.dispose()
        disposableContacts = contactsUseCase.getContactsObservable()
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                contactsAdapter?.items = it
            }, {

            })
        // Filters the suggestions by the typed text. The list is hidden while the field is empty
        // or already holds a mobile number, so it only shows for partial input.
        requireView().destination.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                contactsAdapter?.filter?.filter(s)
                if (s.toString().isEmpty() || s.toString().isMobileNumber()) {
                    requireView().contact_list.visibility = View.GONE
                } else {
                    requireView().contact_list.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Assigned only in initExisting. The scroll helpers read its itemCount, and they are only
     * called from paths that initExisting has set up.
     */
    private lateinit var adapter: MessagesAdapter

    /**
     * Can run several times: from the focus switch, after a delete, and on dialog update events.
     * Each run rebuilds the adapter and disposes the previous subscriptions before creating new
     * ones.
     */
    @ExperimentalPagingApi
    private fun initExisting() {

        requireView().cant_sent_text_numbers.visibility = View.GONE
        requireView().message.visibility = View.VISIBLE
        requireView().send.visibility = View.VISIBLE

        // A number that fails isNumber cannot receive a reply, so the input is replaced by the
        // notice.
        if (interlocutorNumber == null || !interlocutorNumber!!.isNumber()) {
            requireView().cant_sent_text_numbers.visibility = View.VISIBLE
            requireView().message.visibility = View.GONE
            requireView().send.visibility = View.GONE
        }

        if (!title.isNullOrEmpty()) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = title
        }

        // Marks the dialog as read each time the screen is bound.
        smsUseCase.setDialogRead(interlocutorNumber!!)

        // Matches the button to the current text, because the delete callback may have put text
        // back into the field.
        requireView().send.isEnabled = requireView().message.text.isNotEmpty()

        newDialog = false

        requireView().destination_container.visibility = View.GONE

        // delete removes a pending message through the repository, then returns its text to the
        // input and rebinds. retry reports an analytics event and resends the same TmpMessage.
        adapter = MessagesAdapter(
            requireContext(),
            roomDb.tmpMessageDao(), interlocutorNumber!!, numbersUseCase, roomDb.messageDao(),
            delete = { tmpMessage ->
                messagesRepository.deleteSms(tmpMessage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        requireView().message.setText(tmpMessage.msg)
                        initExisting()
                    }, {
                        toString()
                    })

            },
            retry = {
                YandexMetrica.reportEvent("send_sms")
                messagesRepository.sendSms(it)
            }
        )

        // A grid with one column works as a plain vertical list.
        val manager = GridLayoutManager(requireContext(), 1)
        requireView().messages.layoutManager = manager
        // The footer shows the loading state, and its retry button retries the paging load.
        requireView().messages.adapter = adapter.withLoadStateFooter(
            DialogsLoadStateAdapter(requireContext()) { adapter.retry() }
        )
        adapter.addLoadStateListener {

        }
        disposable?.dispose()
        // Loads on io. Each emission is mapped to list items and submitted against the fragment
        // lifecycle; only the first emission while scrolled is false triggers the delayed scroll
        // to the end.
        disposable = messagesRepository.getDataSource(interlocutorNumber!!)
            .observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { pagingData ->
                pagingData.map {
                    MessageMapper.map(it)
                }
            }
            .subscribe {
                Log.d("Paging", "Submit paging data")
                adapter.submitData(lifecycle, it)
                if (!scrolled) {
                    scrollToLastWithDelay()
                    scrolled = true
                }
            }


        requireView().message.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().send.isEnabled = s!!.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        setupSend()

        smsSentDisposable?.dispose()
        // For each send result, the TmpMessage row with the result's id is loaded on io. It
        // becomes Sent when jasMaxId is present and Error otherwise, is saved, and is added to
        // tmpMessages. The list is then redrawn and scrolled on the main thread.
        smsSentDisposable = messagesRepository.getSendSmsObservable()
            .observeOn(Schedulers.io())
            .map {
                val item = roomDb.tmpMessageDao().get(it.id!!)!!
                item.state = if (it.jasMaxId != null) {
                    TmpMessage.State.Sent
                } else {
                    TmpMessage.State.Error
                }
                roomDb.tmpMessageDao().update(item)
                synchronized(tmpMessages) { tmpMessages.add(item) }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                adapter.notifyDataSetChanged()
                scrollToTheLastPostDelayed()
            }

        updateDialogDisposable?.dispose()
        // Update events carry a number; only events for this interlocutor rebind the screen and
        // scroll to the end.
        updateDialogDisposable = smsUseCase.getUpdateDialogObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == interlocutorNumber) {
                    initExisting()
                    scrollToLastWithDelay()
                }
            }
    }

    /**
     * Each call disposes the pending timer, so rapid calls end in one scroll, one second after the
     * last call. The target position is the last item of the message adapter, not the footer.
     */
    private fun scrollToLastWithDelay() {
        scrollToLastDisposable?.dispose()
        scrollToLastDisposable =
            Completable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (listenLayoutChanges) {
                        requireView().messages.smoothScrollToPosition(
                            adapter.itemCount - 1
                        )
                    }
                }, {
                })
    }

    @ExperimentalPagingApi
    private fun setupSend() {
        sendNotExist()
        numbersDisposable?.dispose()
        numbersDisposable = numbersUseCase.currentAonForSmsObservable
            // Loading the numbers feeds the SMS number, also when this screen is the first shown.
            .mergeWith(numbersUseCase.numbersObservable.ignoreElements())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { numbers ->
                requireView().send.setOnClickListener {
                    sendExist(numbers)
                }
            }
    }

    /**
     * The buy button navigates to the first step of buying a number; dismissing the prompt does
     * nothing.
     */
    private fun sendNotExist() {
        requireView().send
            .setOnClickListener {
                showBuyService(
                    requireActivity(),
                    requireContext().getString(R.string.no_numbers),
                    requireContext().getString(R.string.buy_number),
                    { Navigation.findNavController(requireView()).navigate(R.id.buyNumberStep1Fragment) },
                    { }
                )
            }
    }

    @ExperimentalPagingApi
    private fun sendExist(numbers: Number) {
        sendDisposable?.dispose()
        sendDisposable = Single.create<String> {
            try {
                it.onSuccess(roomDb.messageDao().getLastMessage(interlocutorNumber!!)!!.id.toString())
            } catch (e: Exception) {
                it.onSuccess("0")
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                val lastMessage = it
                val message = TmpMessage(
                    interlocutorNumber!!,
                    interlocutorNumber!!,
                    false,
                    LocalDateTime.now(),
                    requireView().message.text.toString(),
                    true,
                    numbers.number,
                    TmpMessage.State.Sending,
                    lastMessage,
                    null
                )

                // The row is inserted first, and its generated id is put on the message before
                // sendSms, because the send-result chain looks rows up by that id.
                Completable.create {
                    val id = roomDb.tmpMessageDao().insert(message)
                    dialogsUseCase.getDialogsObservable()
                    message.id = id.toInt()
                    messagesRepository.sendSms(message)
                    it.onComplete()
                }

            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On completion the input is cleared and the list is redrawn, so the pending
                // message appears at the end.
                requireView().message.setText("")
                adapter.notifyDataSetChanged()
                scrollToTheLastPostDelayed()
            }, {

            })
    }

    /**
     * Posts a scroll 100 ms later. If the view is gone by then, requireView throws, and the catch
     * ends the callback quietly.
     */
    private fun scrollToTheLastPostDelayed() {
        requireView().message.postDelayed(
            {
                try {
                    if (listenLayoutChanges) {
                        requireView().messages.smoothScrollToPosition(
                            adapter.itemCount - 1
                        )
                    }
                } catch (e: Exception) {

                }
            }, 100
        )
    }

    /**
     * Disposes every subscription, then on an io thread deletes the rows of tmpMessages that
     * reached Sent; Error rows stay in the table.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        disposable = null

        smsSentDisposable?.dispose()
        smsSentDisposable = null

        insertToDbDisposable?.dispose()
        insertToDbDisposable = null

        numbersDisposable?.dispose()
        numbersDisposable = null

        updateDialogDisposable?.dispose()
        updateDialogDisposable = null

        scrollToLastDisposable?.dispose()
        scrollToLastDisposable = null

        sendDisposable?.dispose()
        sendDisposable = null

        disposableContacts?.dispose()
        disposableContacts = null

        Completable.create {
            synchronized(tmpMessages) {
                tmpMessages.forEach {
                    if (it.state == TmpMessage.State.Sent) {
                        roomDb.tmpMessageDao().delete(it.id!!)
                    }
                }
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {

            }
    }

    /**
     * Starts the keyboard anchoring and enables the delayed scrolls while the fragment is visible.
     */
    override fun onResume() {
        super.onResume()
        listenLayoutChanges = true
        requireView().messages.addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Clears the flag before removing the listener, so callbacks already posted do nothing. It
     * also hides the keyboard and sets the window so the keyboard stays hidden.
     */
    override fun onPause() {
        listenLayoutChanges = false
        requireView().messages.removeOnLayoutChangeListener(layoutChangeListener)
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        super.onPause()
    }

    /**
     * The menu appears only for mobile numbers and is inflated after the contact lookup finishes.
     * A found contact is stored and gets messages_menu; a failed lookup gets the no-contact menu.
     * Both tint the profile icon dark gray.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        if (interlocutorNumber == null || !interlocutorNumber!!.isMobileNumber()) return

        contactsUseCase
            .getContactForPhone(interlocutorNumber!!)
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe({
                contact = it
                inflater.inflate(R.menu.messages_menu, menu)
                val id = menu.findItem(R.id.profile).icon
                val wrapDrawable = DrawableCompat.wrap(id!!)
                DrawableCompat.setTint(wrapDrawable,
                    ContextCompat.getColor(requireContext(), R.color.dark_gray2))
                menu
                    .findItem(R.id.profile).icon = wrapDrawable
            }, {
                inflater.inflate(R.menu.messages_menu_no_contact, menu)
                val id = menu.findItem(R.id.profile).icon
                DrawableCompat.setTint(id!!,
                    ContextCompat.getColor(requireContext(), R.color.dark_gray2))
                val wrapDrawable = DrawableCompat.wrap(id)
                menu
                    .findItem(R.id.profile).icon = wrapDrawable

            })
    }

    /**
     * The profile item opens the add-contact screen with a new Contact holding only this number
     * under a fixed label when no contact was found. Otherwise it opens contact details with the
     * stored contact as JSON. The call always returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.profile) {
            if (contact == null) {

                var args = Bundle()
                var gson = Gson()
                val contactt = Contact()
                contactt.phones = arrayListOf(Phone("Мобильный", interlocutorNumber!!))
                args.putString("contact", gson.toJson(contactt))
                Navigation.findNavController(requireView())
                    .navigate(R.id.addContactFragment, args)
            } else {
                Navigation.findNavController(
                    requireView()
                ).navigate(
                    R.id.contactDetailFragment,
                    bundleOf("contact" to Gson().toJson(contact))
                )
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val INTERLOCUTOR_NUMBER = "interlocutor_number"
        const val TITLE = "title"
        /**
         * Puts only the number into the arguments. TITLE stays unset, so initExisting leaves the
         * action bar title unchanged.
         */
        @JvmStatic
        fun newInstance(interlocutorNumber: String) =
            MessagesFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        INTERLOCUTOR_NUMBER,
                        interlocutorNumber
                    )
                }
            }
    }
}
