/*
 * Drives the in-call screen for VoIP calls: it shows incoming and talking panels, a DTMF keypad,
 * hold, mute, transfer, second-line and audio-output controls, and starts an outgoing call when
 * created with a number. `VoipUseCase` pushes `CallState` updates through `setState`, which
 * rebuilds the views on every emission and closes the screen once no line and no pending number
 * remain. An outgoing call runs as a chain: a numbers check, an internet check, microphone
 * permission, and then a wait for the AON-set flag before `call` is invoked. Rx subscriptions are
 * kept in fields, replaced on resubscribe, and disposed in `onDestroyView`, or in `onPause` for
 * the error stream.
 */
package ru.evrobex.virtualnumbers.voip

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.vdurmont.emoji.EmojiParser
import com.yandex.metrica.YandexMetrica

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import kotlin.jvm.JvmStatic
import kotlin.random.Random

import ru.evrobex.lib.error.ErrorUseCase
import ru.evrobex.lib.notifications.INotificationsManager
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.voip.AudioSource
import ru.evrobex.lib.voip.CallState
import ru.evrobex.lib.voip.Session
import ru.evrobex.lib.voip.VoipUseCase
import ru.evrobex.virtualnumbers.App
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentListView
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.main.MainActivity
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.hasInternet
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.showBuyService
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.voip.VoipCallActivity

/**
 * Hosts one call screen; the number to dial arrives as a fragment argument and is cleared once the
 * call has been placed.
 */
class VoipCallFragment : Fragment() {
    companion object {
        const val PARAM_CALL_NUMBER = "call_number"

        /**
         * Builds the fragment with the number stored under `PARAM_CALL_NUMBER`, which `onCreate`
         * reads back into `callNumber`.
         */
        @JvmStatic
        fun newInstance(callNumber: String) =
            (VoipCallFragment()).apply {
                arguments = Bundle().apply {
                    putString(PARAM_CALL_NUMBER, callNumber)
                }
            }
    }

    @Inject
    lateinit var voipUseCase: VoipUseCase
    @Inject
    lateinit var errorUseCase: ErrorUseCase
    @Inject
    lateinit var numbersUseCase: NumbersUseCase

    /**
     * The setter is renamed because the private `setState(CallState)` would otherwise share its
     * JVM signature with the property setter. Holds the latest state pushed by `setState`; click
     * handlers read it and assume it is non-null once a call exists.
     */
    @set:JvmName("setCallState") var state: CallState? = null
    /**
     * Non-null only while an outgoing call is still pending; `setState` keeps the screen open
     * while it is set.
     */
    var callNumber: String? = null
    private var grantedDisposable: Disposable? = null
    private var disposable: Disposable? = null

    private var setBgDisposable: Disposable? = null

    private var audioSourceDisposable: Disposable? = null

    private var errorDisposable: Disposable? = null

    /**
     * Bridges the permission-launcher result to whichever action `getMicrophonePermission` last
     * registered; a `PublishSubject` does not replay, so the subscriber must exist before the
     * launch.
     */
    private val grantedSubject = PublishSubject.create<Boolean>()
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. A denial opens a dialog offering app settings, and
     * dismissing it leaves the screen.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                grantedSubject.onNext(true)
            } else {
                showBuyService(requireActivity(),
                    requireContext().getString(R.string.allow_microphone),
                    requireContext().getString(R.string.go),
                    { goToSettings() },
                    { requireActivity().onBackPressed() })
            }
        }

    /**
     * The result is ignored; after granting, the user has to tap the audio-source button again.
     */
    private val requestBluetoothPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    @Inject
    lateinit var notificationsManager: INotificationsManager
    /**
     * Set at the start of `onDestroyView` so the dismiss callback in `showBuyNumber` does not
     * navigate with no view.
     */
    private var destroed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            callNumber = it.getString(PARAM_CALL_NUMBER)
        }
        (requireActivity().application as App).applicationComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_voip_call, container, false)

        // Hiding the keypad brings back the options row and hang-up button; `pad_button` does the
        // reverse, so exactly one of the two groups is visible.
        view.findViewById<LinearLayout>(R.id.hide).setOnClickListener {
            view.findViewById<GridLayout>(R.id.pad).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.options).visibility = View.VISIBLE
            view.findViewById<ImageButton>(R.id.hangup).visibility = View.VISIBLE
        }
        view.findViewById<ImageButton>(R.id.pad_button).setOnClickListener {
            view.findViewById<GridLayout>(R.id.pad).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.options).visibility = View.GONE
            view.findViewById<ImageButton>(R.id.hangup).visibility = View.GONE
        }

        // Starts the background crop on a worker thread; the bitmap is applied later, once
        // decoding finishes.
        setBg(view)

        view.findViewById<GridLayout>(R.id.pad).visibility = View.GONE

        // Each key sends its single DTMF character to the active call.
        view.findViewById<LinearLayout>(R.id.num1).setOnClickListener {
            voipUseCase.sendDtmf("1")
        }
        view.findViewById<LinearLayout>(R.id.num2).setOnClickListener {
            voipUseCase.sendDtmf("2")
        }
        view.findViewById<LinearLayout>(R.id.num3).setOnClickListener {
            voipUseCase.sendDtmf("3")
        }
        view.findViewById<LinearLayout>(R.id.num4).setOnClickListener {
            voipUseCase.sendDtmf("4")
        }
        view.findViewById<LinearLayout>(R.id.num5).setOnClickListener {
            voipUseCase.sendDtmf("5")
        }
        view.findViewById<LinearLayout>(R.id.num6).setOnClickListener {
            voipUseCase.sendDtmf("6")
        }
        view.findViewById<LinearLayout>(R.id.num7).setOnClickListener {
            voipUseCase.sendDtmf("7")
        }
        view.findViewById<LinearLayout>(R.id.num8).setOnClickListener {
            voipUseCase.sendDtmf("8")
        }
        view.findViewById<LinearLayout>(R.id.num9).setOnClickListener {
            voipUseCase.sendDtmf("9")
        }
        view.findViewById<LinearLayout>(R.id.num0).setOnClickListener {
            voipUseCase.sendDtmf("0")
        }
        view.findViewById<LinearLayout>(R.id.num_ast).setOnClickListener {
            voipUseCase.sendDtmf("*")
        }
        view.findViewById<LinearLayout>(R.id.num_hash).setOnClickListener {
            voipUseCase.sendDtmf("#")
        }

        // Swaps lines by holding the active one and resuming the second, so the second becomes the
        // one in conversation.
        view.findViewById<LinearLayout>(R.id.line).setOnClickListener {
            val line1 = voipUseCase.state.activeLine
            val line2 = voipUseCase.state.secondLine

            voipUseCase.hold(line1)
            voipUseCase.unHold(line2)
        }

        view.findViewById<ImageButton>(R.id.hangup).setOnClickListener {
            voipUseCase.hangUp()
        }
        // Holds or resumes whichever line is active when tapped; `setState` also sets this box
        // from `bHold` without detaching the listener.
        view.findViewById<MaterialCheckBox>(R.id.hold).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                voipUseCase.hold(state!!.activeLine)
            } else {
                voipUseCase.unHold(state!!.activeLine)
            }
        }
        // Transfer joins the active line to the second one, so it needs both; with no second line
        // a toast is shown.
        view.findViewById<ImageButton>(R.id.transfer).setOnClickListener {
            if (state?.secondLine == null) {
                Toast.makeText(
                    requireContext(),
                    "Отсутствует вторая линия для трансфера",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                voipUseCase.transfer(state!!.activeLine, state!!.secondLine)
            }
        }

        view.findViewById<ImageButton>(R.id.answer).setOnClickListener {
            // Answering needs the microphone, so the answer runs only after permission is granted,
            // either at once or after the system prompt.
            getMicrophonePermission {
                if (state!!.incomingLine != null) {
                    voipUseCase.answer(state!!.incomingLine!!.sessionID)
                }
            }
        }
        view.findViewById<ImageButton>(R.id.decline).setOnClickListener {
            voipUseCase.reject(state!!.incomingLine!!.sessionID)
        }

        view.findViewById<RelativeLayout>(R.id.state_incoming).visibility = View.GONE

        // Each emission of the source list replaces the click listener, so a tap always works with
        // the newest list.
        audioSourceDisposable?.dispose()
        audioSourceDisposable = voipUseCase.audioSourceListChangedObservable.subscribe({ sources ->
            view.findViewById<ImageButton>(R.id.audio_source).setOnClickListener {
                if (!checkBluetoothPermission()) {
                    return@setOnClickListener
                }
                // Drops the current output from the choices. Example: with two sources available
                // and one selected, one remains and is switched to directly; with three, two
                // remain and a picker opens.
                val list = ArrayList(sources)
                list.remove(voipUseCase.selectedAudioSource)
                if (list.size == 1) {
                    voipUseCase.setAudioSource(list.first())
                    setCurrentAudioSource(list.first())
                } else {
                    // Labels are built from `list` in the same order, so the checked position in
                    // the picker indexes straight back into `list`.
                    val names = list.map {
                        when (it) {
                            AudioSource.Loud -> getString(R.string.loud)
                            AudioSource.Bluetooth -> getString(R.string.bluetooth)
                            AudioSource.Wired -> getString(R.string.wired)
                            else -> getString(R.string.earpiece)
                        }
                    }
                    val cd = BottomSheetDialog(requireContext())
                    val d = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_select_contact_number, null, false)
                    cd.setContentView(d)
                    cd.show()

                    cd.findViewById<WrapContentListView>(R.id.list)!!.expand()
                    cd.findViewById<WrapContentListView>(R.id.list)!!
                        .choiceMode = ListView.CHOICE_MODE_SINGLE
                    cd.findViewById<WrapContentListView>(R.id.list)!!.adapter =
                        ArrayAdapter(
                            requireContext(),
                            R.layout.simple_list_item_single_choice_left,
                            names
                        )

                    // The first choice starts checked, so confirming with no tap picks `list[0]`.
                    cd.findViewById<WrapContentListView>(R.id.list)!!.setItemChecked(
                        0,
                        true
                    )

                    cd.findViewById<TextView>(R.id.message)!!.text =
                        getString(R.string.choose_audio_source)
                    cd.findViewById<MaterialButton>(R.id.confirm)!!.text =
                        requireContext().getString(R.string.choose)

                    cd.findViewById<Button>(R.id.confirm)!!.setOnClickListener {
                        // While the selected output is Wired, a toast is shown and the choice is
                        // dropped; either way the sheet closes.
                        if (voipUseCase.selectedAudioSource == AudioSource.Wired) {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.cant_change_audio_source),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            voipUseCase.setAudioSource(list[cd.findViewById<WrapContentListView>(R.id.list)!!
                                .checkedItemPosition])
                            setCurrentAudioSource(list[cd.findViewById<WrapContentListView>(R.id.list)!!
                                .checkedItemPosition])
                        }
                        cd.cancel()
                    }
                }
            }
        }, {

        })
        // Replies by SMS: rejects the ringing call and opens the main screen with the caller's
        // number and a title that falls back from title, to the formatted number, to a fixed
        // placeholder.
        view.findViewById<LinearLayout>(R.id.sms).setOnClickListener {
            val incomingCall = voipUseCase.findIncomingCall()
            if (incomingCall != null) {
                voipUseCase.reject(incomingCall.sessionID)
                val intent =
                    Intent(context, MainActivity::class.java)
                intent.putExtra(
                    "interlocutor_number",
                    incomingCall.displayName
                )
                intent.putExtra(
                    "title",
                    incomingCall.title ?: incomingCall.displayName?.toPrettyNumber()
                    ?: "Неизвестно"
                )
                requireContext().startActivity(intent)
            }
        }
        // A new call may be added only while at least one of the two line slots is free; otherwise
        // an error is submitted through `errorUseCase`, which `onResume` shows in the error panel.
        view.findViewById<ImageButton>(R.id.add).setOnClickListener {
            if (state?.activeLine == null || state?.secondLine == null) {

                val intent =
                    Intent(
                        requireActivity(),
                        MainActivity::class.java
                    )
                intent.putExtra("voip_contact_select", true)
                requireActivity().startActivity(
                    intent
                )
            } else {
                errorUseCase.submitError(
                    getString(R.string.only_2_lines_allowed)
                )
            }
        }

        return view
    }

    /**
     * Shows the inline error panel; the button hides it first and then runs the supplied action.
     */
    fun showError(text: String, buttonText: String, function: () -> Unit) {
        requireView().findViewById<LinearLayout>(R.id.error).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.error_text).text = text
        requireView().findViewById<Button>(R.id.error_button).text = buttonText
        requireView().findViewById<Button>(R.id.error_button).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.error).visibility = View.GONE
            function()
        }
    }


    /**
     * Syncs the output button: Wired and Bluetooth share one icon, the speaker icon covers the
     * rest, and the background is red for any output other than the default.
     */
    private fun setCurrentAudioSource(source: AudioSource) {
        requireView().findViewById<ImageButton>(R.id.audio_source).setImageResource(
            when (source) {
                AudioSource.Wired, AudioSource.Bluetooth -> {
                    R.drawable.bluetooth
                }
                else -> {
                    R.drawable.speaker
                }
            }
        )
        requireView().findViewById<ImageButton>(R.id.audio_source).setBackgroundResource(
            when (source) {
                AudioSource.Wired, AudioSource.Bluetooth, AudioSource.Loud -> R.drawable.round_red
                else -> R.drawable.round_plusoblue
            }
        )

        requireView().findViewById<TextView>(R.id.source_name).text = when (source) {
            AudioSource.Wired -> getString(R.string.wired)
            AudioSource.Bluetooth -> getString(R.string.bluetooth)
            AudioSource.Loud -> getString(R.string.loud)
            else -> getString(R.string.earpiece)
        }
    }

    /**
     * On Android 12 (API 31) and later, Bluetooth routing needs BLUETOOTH_CONNECT; older versions
     * return true. It returns false both when it shows a rationale dialog and when it launches the
     * request, so the caller stops until the next tap.
     */
    private fun checkBluetoothPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED -> {
                    true
                }
                shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT) -> {
                    showBuyService(requireActivity(),
                        requireContext().getString(R.string.allow_bluetooth),
                        requireContext().getString(R.string.go),
                        { goToSettings() },
                        {

                        })
                    false
                }
                else -> {
                    requestBluetoothPermission.launch(Manifest.permission.BLUETOOTH_CONNECT)
                    false
                }
            }
        } else {
            return true
        }
    }

    private var disposableAonSet: Disposable? = null

    private var disposableHasInternet: Disposable? = null

    /**
     * Registers `granted` on the subject before checking, so a grant arriving later from the
     * launcher still runs it. Replacing `grantedDisposable` means only the most recent action
     * runs.
     */
    private fun getMicrophonePermission(granted: () -> Unit) {
        grantedDisposable?.dispose()
        grantedDisposable =
            grantedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                granted()
            }, {

            })
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Already granted: runs at once, with no prompt.
                granted()
            }
            // After an earlier denial, a dialog pointing to app settings is shown instead of the
            // system prompt; dismissing it leaves the screen.
            shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) -> {
                showBuyService(requireActivity(),
                    requireContext().getString(R.string.allow_microphone),
                    requireContext().getString(R.string.go),
                    { goToSettings() },
                    { requireActivity().onBackPressed() })
            }
            else -> {
                requestPermission.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    /**
     * Opens this app's system details page, where the user can grant permissions by hand.
     */
    private fun goToSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every state update is redrawn on the main thread through `setState`.
        disposable?.dispose()
        disposable = voipUseCase.voipBehaviourSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setState(it)
            }
        if (!callNumber.isNullOrEmpty()) {
            // `single(ArrayList())` emits the one list or, if the source completes empty, an empty
            // list; an empty result means no numbers, so a purchase prompt is shown instead of
            // calling. Errors still try to call.
            numbersDisposable = numbersUseCase.getNumbersObservable().single(ArrayList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isEmpty()) {
                        showBuyNumber()
                        numbersDisposable?.dispose()
                        numbersDisposable = null
                    } else {
                        callWithPermission()
                    }
                }, {
                    callWithPermission()
                })
        }
    }

    /**
     * Internet check, then microphone permission, then a wait for the AON-set flag; only after all
     * three is the number dialed.
     */
    private fun callWithPermission() {
        disposableHasInternet?.dispose()
        disposableHasInternet = hasInternet().observeOn(AndroidSchedulers.mainThread()).subscribe({
            getMicrophonePermission {
                disposableAonSet?.dispose()
                // `false` emissions are ignored and the wait goes on; the first `true` places the
                // call once and ends the subscription.
                disposableAonSet = voipUseCase.getAonSetObservable().subscribe({
                    if (it) {
                        YandexMetrica.reportEvent("call_outgoing")
                        voipUseCase.call(callNumber!!)
                        // Clearing the number marks the outgoing request as used, so `setState`
                        // may close the screen when the lines end and a rebuilt view will not
                        // redial.
                        callNumber = null
                        disposableAonSet?.dispose()
                        disposableAonSet = null
                    }
                }, {
                    disposableAonSet?.dispose()
                    disposableAonSet = null
                })
            }
        }, {
            // Without internet an error is submitted whose button closes the whole activity.
            errorUseCase.submitError(
                getString(R.string.no_internet), "Понятно"
            ) {
                requireActivity().finish()
            }
        })
    }

    /**
     * Releases every subscription except `errorDisposable`, which `onPause` already handles, so no
     * callback touches a view that no longer exists.
     */
    override fun onDestroyView() {
        destroed = true
        super.onDestroyView()
        disposable?.dispose()
        disposable = null
        audioSourceDisposable?.dispose()
        audioSourceDisposable = null
        setBgDisposable?.dispose()
        setBgDisposable = null
        grantedDisposable?.dispose()
        grantedDisposable = null
        disposableAonSet?.dispose()
        disposableAonSet = null
        numbersDisposable?.dispose()
        numbersDisposable = null
        disposableHasInternet?.dispose()
        disposableHasInternet = null
    }

    /**
     * Rebuilds the whole screen from one state snapshot; every view is set on every update, so
     * nothing depends on which update came before.
     */
    private fun setState(state: CallState) {
        this.state = state

        // The incoming panel replaces the talk panel when either the active or the second line is
        // ringing; otherwise the talk panel is shown.
        if (state.activeLine != null) {
            if (state.activeLine!!.state == Session.CALL_STATE_FLAG.INCOMING) {
                requireView().findViewById<RelativeLayout>(R.id.state_incoming).visibility =
                    View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.state_talk).visibility = View.GONE
            } else {
                if (state.secondLine != null && state.secondLine!!.state == Session.CALL_STATE_FLAG.INCOMING) {
                    requireView().findViewById<RelativeLayout>(R.id.state_incoming).visibility =
                        View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.state_talk).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.state_incoming).visibility =
                        View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.state_talk).visibility =
                        View.VISIBLE
                }
            }
            fillIncoming(state)
            fillTalk(state)

            // While the line is still trying, a calling label is shown instead of a timer.
            if (state.activeLine!!.state == Session.CALL_STATE_FLAG.TRYING) {
                requireView().findViewById<TextView>(R.id.talk_title4).text = "Вызов..."
            } else {
                // `callStartTime` is treated as epoch milliseconds, and the difference is printed
                // as a UTC clock. Example: 3,725,000 ms becomes 01:02:05.
                val diff = System.currentTimeMillis() - state.activeLine!!.callStartTime

                requireView().findViewById<TextView>(R.id.talk_title4).text =
                    SimpleDateFormat("HH:mm:ss").apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date(diff))
            }
            requireView().findViewById<MaterialCheckBox>(R.id.hold).isChecked =
                state.activeLine!!.bHold

            // The listener is removed before syncing `bMute`, so setting the box here does not
            // call `mute` or `unMute`; the new listener then uses this update's state.
            requireView().findViewById<MaterialCheckBox>(R.id.microphone)
                .setOnCheckedChangeListener(null)
            requireView().findViewById<MaterialCheckBox>(R.id.microphone).isChecked =
                state.activeLine!!.bMute
            requireView().findViewById<MaterialCheckBox>(R.id.microphone)
                .setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                    if (state.activeLine != null) {
                        if (b) {
                            voipUseCase.mute(state.activeLine!!)
                        } else
                            voipUseCase.unMute(state.activeLine!!)
                    }
                }
        }

        // The second-line bar appears only while a second line exists, showing its title when
        // present and always its formatted number.
        if (state.secondLine != null) {
            requireView().findViewById<LinearLayout>(R.id.line).visibility = View.VISIBLE
            // With no title only the formatted number is shown; a null displayName shows blank.
            if (state.secondLine!!.title.isNullOrEmpty()) {

                requireView().findViewById<TextView>(R.id.line_title).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.line_phone).text =
                    state.secondLine!!.displayName?.toPrettyNumber()
            } else {
                requireView().findViewById<TextView>(R.id.line_title).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.line_title).text =
                    state.secondLine!!.title!!.toPrettyNumber()
                requireView().findViewById<TextView>(R.id.line_phone).text =
                    state.secondLine!!.displayName?.toPrettyNumber()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.line).visibility = View.GONE
        }

        // With no lines and no pending number the call is over; the state stream is dropped first
        // so no further update reaches this screen as it leaves.
        if (state.activeLine == null && state.secondLine == null && callNumber == null) {
            disposable?.dispose()
            disposable = null
            requireActivity().onBackPressed()

        }

        val notificationManager = requireContext().getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager

        // Keeps the output button matched with the current selection on every update.
        setCurrentAudioSource(voipUseCase.selectedAudioSource)
    }

    /**
     * Fills the talk panel for the active line; a non-empty alias, after its emoji codes are
     * converted, replaces the callee number in the AON line.
     */
    private fun fillTalk(state: CallState) {
        val s =
            EmojiParser.parseToUnicode(state.activeLine!!.alias ?: "")
        // With no title, the number moves into the first line and the second line is hidden.
        if (state.activeLine!!.title.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.talk_title1).text =
                state.activeLine!!.displayName?.toPrettyNumber()
            requireView().findViewById<TextView>(R.id.talk_title2).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.talk_title3).text =
                "${getString(R.string.aon_lower)}: ${s.ifEmpty { state.activeLine!!.callee?.toPrettyNumber() }}"
        } else {

            requireView().findViewById<TextView>(R.id.talk_title1).text =
                state.activeLine!!.title
            requireView().findViewById<TextView>(R.id.talk_title2).apply {
                visibility = View.VISIBLE
                text = state.activeLine!!.displayName?.toPrettyNumber()
            }

            requireView().findViewById<TextView>(R.id.talk_title3).text =
                "${getString(R.string.aon_lower)}: ${s.ifEmpty { state.activeLine!!.callee?.toPrettyNumber() }}"
            requireView().findViewById<TextView>(R.id.talk_title4).visibility = View.VISIBLE
        }
    }

    /**
     * Fills the incoming panel only when a ringing line exists. If converting the alias throws,
     * `s` stays null and the AON line falls back to the callee number.
     */
    private fun fillIncoming(state: CallState) {
        if (state.incomingLine != null) {
            var s: String? = null
            try {
                s =
                    EmojiParser.parseToUnicode(state.incomingLine!!.alias)
            } catch (e: java.lang.Exception) {
            }
            // With no title, the AON text moves up into `call_title_2` and `call_title_3` is
            // hidden; with a title, all three lines are used.
            if (state.incomingLine!!.title.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.call_title_1).text =
                    state.incomingLine!!.displayName?.toPrettyNumber()
                requireView().findViewById<TextView>(R.id.call_title_2).text =
                    "${getString(R.string.aon_lower)}: ${if (s.isNullOrEmpty()) state.incomingLine!!.callee?.toPrettyNumber() else s}"
                requireView().findViewById<TextView>(R.id.call_title_3).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.call_title_1).text =
                    state.incomingLine!!.title
                requireView().findViewById<TextView>(R.id.call_title_2).apply {
                    visibility = View.VISIBLE
                    text = state.incomingLine!!.displayName?.toPrettyNumber()
                }
                requireView().findViewById<TextView>(R.id.call_title_3).text =
                    "${getString(R.string.aon_lower)}: ${if (s.isNullOrEmpty()) state.incomingLine!!.callee?.toPrettyNumber() else s}"
                requireView().findViewById<TextView>(R.id.call_title_3).visibility = View.VISIBLE
            }
        }
    }

    private var numbersDisposable: Disposable? = null

    // Uses a random 200x400 region of the blurred background image as the view background
    private fun setBg(view: View) {
        // `inScaled = false` decodes at the resource's own pixel size, so the crop bounds below
        // refer to actual pixels.
        val bg =
            BitmapFactory.decodeResource(resources,
                R.drawable.bg_blured,
                BitmapFactory.Options().apply { inScaled = false })
        // Picks a random top-left corner so the 200x400 crop fits inside the image. Example: for a
        // 1080x1920 bitmap, randX is in 0..879 and randY is in 0..1519.
        val randX = Random.nextInt(0, bg.width - 200)
        val randY = Random.nextInt(0, bg.height - 400)
        setBgDisposable?.dispose()
        setBgDisposable =
            Single.create<Bitmap> {
                val baos = ByteArrayOutputStream()
                // `BitmapRegionDecoder` reads an encoded stream, so the decoded bitmap is encoded
                // again as PNG; PNG is lossless, so the quality argument of 0 has no effect.
                bg.compress(Bitmap.CompressFormat.PNG, 0, baos)
                val imageInByte = baos.toByteArray()

                val inputStream = ByteArrayInputStream(imageInByte)
                val decoder = BitmapRegionDecoder.newInstance(inputStream, false)
                val r = decoder!!.decodeRegion(
                    Rect(randX, randY, randX + 200, randY + 400),
                    BitmapFactory.Options()
                )
                inputStream.close()
                // The full bitmap is recycled once the crop exists; only the small region is kept.
                bg.recycle()
                it.onSuccess(r!!)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                view.background = BitmapDrawable(resources, it)
            }, {

            })
    }

    override fun onResume() {
        super.onResume()
        // Errors are shown only while the screen is resumed; `onPause` drops this subscription, so
        // errors sent in the background do not update the panel.
        errorDisposable?.dispose()
        errorDisposable =
            errorUseCase.errorObservable.observeOn(AndroidSchedulers.mainThread()).subscribe({
                showError(it.e ?: "", it.buttonText, it.buttonClick)
            }, {

            })
    }

    /**
     * Offers to buy a number, or else goes back; the check on `destroed` keeps the back navigation
     * from running after the view is gone.
     */
    private fun showBuyNumber() {

        showBuyService(requireActivity(),
            getString(R.string.no_active_numbers),
            getString(R.string.buy_number),
            {
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_voipCallFragment_to_buyNumberStep1Fragment)
            },
            {
                if (!destroed) {
                    Navigation.findNavController(requireView()).navigateUp()
                }
            })

    }

    override fun onPause() {
        super.onPause()
        errorDisposable?.dispose()
        errorDisposable = null
    }

}
