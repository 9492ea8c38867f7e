/*
 * Keeps the state of up to two SIP call lines and turns engine callbacks into observable call
 * state, notifications, ringing and metrics events. UI code drives calls through call, answer,
 * reject, hangUp, hold, mute and transfer, which go to the IEngine. The OnPortSIPEvent callbacks,
 * delivered once the constructor has handed this object to the IPortSipService, update the Session
 * objects in sessions. After each change a fresh CallState is pushed to voipBehaviourSubject and
 * notifications are refreshed; contact names and number aliases are fetched on the io scheduler
 * and published again when they arrive. Incoming invites are copied into a locked list so a close
 * event can report an unanswered call as missed, and push-triggered registration arms flags that
 * report metrics events once each.
 */
package ru.evrobex.lib.voip

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.contacts.ContactsUseCase
import ru.evrobex.lib.metrica.MetricaUseCase
import ru.evrobex.lib.notifications.NotificationUseCase
import ru.evrobex.lib.numbers.NumbersUseCase

/**
 * Session fields are written both from the engine callbacks and from subscribers running on the io
 * and computation schedulers; only incomingCalls is guarded by a lock.
 */
class VoipUseCase(
    val settings: ISettingsProvider,
    private val portSipService: IPortSipService,
    private val mEngine: IEngine,
    private val ring: IRing,
    private val numbersUseCase: NumbersUseCase,
    private val contactsUseCase: ContactsUseCase,
    private val notificationUseCase: NotificationUseCase,
                    private val metricaUseCase: MetricaUseCase
                    ) : OnPortSIPEvent {
    companion object {
        /**
         * Size of the sessions array, and the count named in the exception call throws when no
         * line is idle.
         */
        const val MAX_LINES = 2
    }

    /**
     * Property initializers and init blocks run in declaration order, so the service gets this
     * reference before sessions and the subjects below are created.
     */
    init {
        portSipService.voipUseCase = this

        println("PortSip voip use case init")
    }

    /**
     * Emits the session id of a call that was CONNECTED when it ended, from onInviteClosed or
     * hangUp.
     */
    private val callSuccessSubject = PublishSubject.create<Long>()!!
    /**
     * Snapshots of the settings taken at construction; register copies them again from settings
     * before each registration.
     */
    var sipUser = settings.sipUser
    var sipPassword = settings.sipPassword
    var sipServer = settings.sipServer
    /**
     * The getter always reads settings, so the backing field only mirrors the value read at
     * construction or the last one written through the setter.
     */
    var pushToken = settings.pushToken
        get() = settings.pushToken
        set(value) {
            settings.pushToken = value
            field = value
        }

    /**
     * Fixed pool of MAX_LINES Session objects that are reused; this class finds lines by state or
     * sessionID and never replaces them.
     */
    val sessions = Array(MAX_LINES) { i ->
        Session().also { session -> session.lineName = "line - $i" }
    }

    /**
     * Receives the first remaining entry of incomingCalls when a call closes; exposed as
     * missedCallsObservable.
     */
    private val hasMissedCallSubject = PublishSubject.create<Session>()!!

    /**
     * Must stay below sessions, because getState reads it during initialization; the
     * BehaviorSubject replays the latest snapshot to each new subscriber.
     */
    val voipBehaviourSubject = BehaviorSubject.createDefault(getState())!!

    /**
     * Flags for the available audio outputs; setAudioSourceEnabled and setAudioSourceDisabled
     * change only bluetooth and wired.
     */
    class AudioSources {
        var bluetooth = false
        var wired = false
        var earPeace = true
        var loud = true
    }

    /**
     * Entries for incoming calls not yet answered or rejected; every method here that changes the
     * list locks on the list itself.
     */
    private val incomingCalls = ArrayList<Session>()
    private val audioSources = AudioSources()
    /**
     * Starts with the two built-in outputs; the enable and disable methods emit a rebuilt list.
     */
    var audioSourceBehaviour: BehaviorSubject<List<AudioSource>> = BehaviorSubject.createDefault<List<AudioSource>>(
        arrayListOf(
            AudioSource.EarPeace,
            AudioSource.Loud
        )
    )!!
    /**
     * Changed only by onAudioDeviceChanged; setAudioSource does not update it.
     */
    var selectedAudioSource = AudioSource.EarPeace

    /**
     * Read-only Observable view of audioSourceBehaviour.
     */
    val audioSourceListChangedObservable: Observable<List<AudioSource>>
        get() = audioSourceBehaviour


    /**
     * Builds a new CallState around the sessions array each time it is called, so each publish
     * reflects the Session fields at that moment.
     */
    fun getState(): CallState {
        println("PortSip get state")
        return CallState(sessions)
    }
    /**
     * The JVM name getCallState keeps this property's getter from clashing with the getState
     * function's signature.
     */
    @get:JvmName("getCallState") val state: CallState get() = getState()

    /**
     * Ends every line whose id is above INVALID_SESSION_ID using the engine passed in rather than
     * mEngine; the Session objects are left unchanged.
     */
    fun hangupAllCalls(portSipSdk: IEngine) {
        for (session in sessions) {
            if (session.sessionID > Session.INVALID_SESSION_ID) {
                portSipSdk.hangUp(session.sessionID)
            }
        }
    }

    /**
     * A line counts as active as soon as it holds an id above INVALID_SESSION_ID, whatever its
     * state.
     */
    fun hasActiveSession(): Boolean {
        for (session in sessions) {
            if (session.sessionID > Session.INVALID_SESSION_ID) {
                return true
            }
        }

        return false
    }

    /**
     * Linear search over the MAX_LINES lines; null when no line holds the id.
     */
    fun findSessionBySessionID(sessionId: Long): Session? {
        for (session in sessions) {
            if (session.sessionID == sessionId) {
                return session
            }
        }
        return null
    }

    /**
     * Returns the lowest-index line whose IsIdle reports true; call and onInviteIncoming take
     * their line from here.
     */
    fun findIdleSession(): Session? {
        for (session in sessions) {
            if (session.IsIdle()) {
                return session
            }
        }

        return null
    }

    /**
     * Only a CONNECTED line is returned; TRYING or INCOMING lines are skipped.
     */
    fun findActiveSessin(): Session? {
        for (session in sessions) {
            if (session.state == Session.CALL_STATE_FLAG.CONNECTED) {
                return session
            }
        }

        return null
    }

    /**
     * Unlike findActiveSessin, this returns the first non-idle line in any state.
     */
    fun getCurrentSession() = sessions.firstOrNull { !it.IsIdle() }

    /**
     * Bounds-checked access: an index outside 0 until MAX_LINES, e.g. 2 with two lines, gives
     * null.
     */
    fun findSessionByIndex(index: Int): Session? {
        return if (index >= 0 && index < sessions.size) {
            sessions[index]
        } else null
    }

    /**
     * Joins every CONNECTED line to the conference and turns on video sending for each.
     */
    fun addActiveSessionToConfrence(sdk: IEngine) {
        for (session in sessions) {
            if (session.state == Session.CALL_STATE_FLAG.CONNECTED) {
                sdk.joinToConference(session.sessionID)
                sdk.sendVideo(session.sessionID, true)
            }
        }
    }

    /**
     * Resets each Session and stops the one-second state timer; onRegisterFailure calls this.
     */
    fun resetAll() {
        for (session in sessions) {
            session.Reset()
        }
        timer?.dispose()
        timer = null
    }

    /**
     * Stricter than findIncomingSession because the line must also hold an id other than
     * INVALID_SESSION_ID; onInviteIncoming uses it to turn away a second incoming call.
     */
    fun findIncomingCall(): Session? {
        for (session in sessions) {
            if ((session.sessionID != Session.INVALID_SESSION_ID) && (session.state == Session.CALL_STATE_FLAG.INCOMING)
            ) {
                return session
            }
        }
        return null
    }

    fun getAonSetObservable(): Observable<Boolean>
        = numbersUseCase.getAonSetObservable()

    /**
     * Dials on the first idle line and throws when all MAX_LINES lines are busy. Any active line
     * is put on hold first, the new line is published as TRYING, registration is requested when
     * regist is false, and only then does the engine return the session id, so the first publish
     * carries no new id yet.
     */
    @Throws(Exception::class)
    fun call(extension: String) {
        val currentSession = findIdleSession()
            ?: throw Exception("Максимальное количество одновременных вызовов - $MAX_LINES")

        val currentState = getState()

        // Holding the current line before dialling leaves only the new line unheld; bHold mirrors
        // the request sent to the engine.
        currentState.activeLine?.let {
            mEngine.hold(it.sessionID)
            it.bHold = true
        }

        currentSession.displayName = extension
        currentSession.state = Session.CALL_STATE_FLAG.TRYING
        currentSession.bHold = false

        voipBehaviourSubject.onNext(getState())
        updateNotification(getState())

        // register only asks the service to register; mEngine.call below runs without waiting for
        // onRegisterSuccess.
        if (!regist) {
            register()
        }

        currentSession.sessionID = mEngine.call(extension)

        // Stores the caller-ID number chosen for outgoing calls as callee, then its alias, and
        // republishes state. Errors are ignored. Only the caller ID at dialling time is taken.
        numbersUseCase.currentAonObservalbe.take(1).flatMap { aon ->
            currentSession.callee = aon
            numbersUseCase.getAliasForNumberObservable(aon).map { alias ->
                currentSession.alias = alias
            }
        }.subscribeOn(Schedulers.io()).subscribe({
            voipBehaviourSubject.onNext(getState())
            updateNotification(getState())
        }, {
            toString()
        })

        // Uses the contact's first name as the line title; a null contact or an error leaves the
        // title unchanged and publishes nothing.
        contactsUseCase.getContactForPhone(extension)
            .subscribeOn(Schedulers.io())
            .subscribe({ c ->
                if (c != null) {
                    currentSession.title = c.firstname
                    voipBehaviourSubject.onNext(getState())
                    updateNotification(getState())
                }
            }, {})
    }

    /**
     * Shows one notification. An incoming line takes priority over an active one; with an active
     * line the voip notification is cancelled before the call notification is shown
     * asynchronously, and with neither both are cancelled. A null displayName is passed on as an
     * empty string.
     */
    private fun updateNotification(callState: CallState) {
        if (callState.incomingLine != null) {
            updateIncomingNotificationWithContact(
                callState.incomingLine!!.displayName ?: "",
                callState.incomingLine!!.sessionID
            )
        } else if (callState.activeLine != null) {
            notificationUseCase.cancelVoipNotification()
            updateNotificationWithContact(
                callState.activeLine!!.displayName ?: "",
                callState.activeLine!!.sessionID
            )
        } else {
            notificationUseCase.cancelVoipNotification()
            notificationUseCase.cancelVoipCallNotification()
        }
    }

    /**
     * Shows the ongoing-call notification with the contact's first name when one is found, and
     * without it when the lookup yields null or fails.
     */
    private fun updateNotificationWithContact(from: String, sessionId: Long) {
        contactsUseCase.getContactForPhone(from)
            .subscribeOn(Schedulers.io())
            .subscribe({ c ->
                if (c != null) {
                    notificationUseCase.showVoipCall(from, sessionId, c.firstname)
                } else {
                    notificationUseCase.showVoipCall(from, sessionId)
                }
            }, {
                notificationUseCase.showVoipCall(from, sessionId)
            })
    }

    /**
     * Same lookup as updateNotificationWithContact, but it drives the incoming-call notification.
     */
    private fun updateIncomingNotificationWithContact(from: String, sessionId: Long) {
        contactsUseCase.getContactForPhone(from)
            .subscribeOn(Schedulers.io())
            .subscribe({ c ->
                if (c != null) {
                    notificationUseCase.showVoipIncomingCall(from, sessionId, c.firstname)
                } else {
                    notificationUseCase.showVoipIncomingCall(from, sessionId)
                }
            }, {
                notificationUseCase.showVoipIncomingCall(from, sessionId)
            })
    }

    /**
     * Typed as the PublishSubject itself, so holders can both subscribe to it and push into it.
     */
    val missedCallsObservable: PublishSubject<Session>
        get() = hasMissedCallSubject

    /**
     * Disposable of the one-second refresh; createTimer and resetAll dispose it before replacing
     * or clearing it.
     */
    var timer: Disposable? = null
    /**
     * Replaces any running timer, then publishes a fresh state and notification every second. Each
     * tick publishes before its check, so the last state sent is the one without lines; the tick
     * then disposes the timer once CallState has neither activeLine nor secondLine. Started from
     * onInviteConnected.
     */
    fun createTimer() {
        timer?.dispose()
        timer = null

        timer = Observable.interval(1, TimeUnit.SECONDS).timeInterval()
            .subscribeOn(Schedulers.computation())
            .subscribe({
                voipBehaviourSubject.onNext(getState())
                updateNotification(getState())

                if (getState().activeLine == null && getState().secondLine == null)
                    timer?.dispose()
            })
    }

    /**
     * _trackPush marks a registration requested for a push, and _trackRinging reports the first
     * ringing after it. _trackPushUserActions is armed by a successful push registration so the
     * next answer, reject or missed call is reported once.
     */
    private var _trackPush: Boolean = false
    private var _trackPushUserActions: Boolean = false
    private var _trackRinging: Boolean = false

    /**
     * Set by onRegisterSuccess and cleared by onRegisterFailure and onUnregisterSuccess; call
     * checks it before dialling.
     */
    var regist: Boolean = false
    fun onUnregisterSuccess() {
        regist = false
    }

    /**
     * Refreshes the SIP credentials from settings, then asks the service to register; the result
     * comes back through onRegisterSuccess or onRegisterFailure. trackPush arms both push metrics
     * flags.
     */
    public fun register(trackPush: Boolean = false) {
        _trackPush = trackPush
        _trackRinging = trackPush

        sipUser = settings.sipUser
        sipPassword = settings.sipPassword
        sipServer = settings.sipServer

        portSipService.registerToServer(trackPush)
    }

    public fun unRegister() {
        portSipService.unregisterToServer()
    }

    /**
     * Consumes _trackPush: the push registration event is reported once and user-action tracking
     * is armed.
     */
    override fun onRegisterSuccess(statusText: String?, statusCode: Int, sipMessage: String?) {
        regist = true

        if (_trackPush) {
            _trackPushUserActions = true
            _trackPush = false
            metricaUseCase.reportEvent("voip_push_register")
        }
    }

    /**
     * _trackPush is not cleared here, so a later successful registration still reports
     * voip_push_register. All lines are then reset and the timer stopped.
     */
    override fun onRegisterFailure(statusText: String?, statusCode: Int, sipMessage: String?) {
        regist = false

        if (_trackPush) {
            metricaUseCase.reportEvent("voip_push_register_fail")
        }

        resetAll()
    }

    /**
     * Returns the backing list itself; onInviteClosed reads it under the same lock the mutators
     * use.
     */
    val missedCalls: List<Session>
        get() = incomingCalls

    fun removeMissedCalls() {
        synchronized(incomingCalls) { incomingCalls.clear() }
    }

    /**
     * Stores session.clone() rather than the line object; updateIncomingCall later refreshes that
     * entry through cloneFrom, matching by sessionID.
     */
    fun addToIncomingCalls(session: Session) {
        val newSession = session.clone()
        synchronized(incomingCalls) { incomingCalls.add(newSession) }
    }

    fun updateIncomingCall(session: Session) {
        synchronized(incomingCalls) {
            incomingCalls.firstOrNull { it.sessionID == session.sessionID }?.cloneFrom(session)
        }
    }

    /**
     * Removing the entry here keeps an answered or rejected call from being reported as missed by
     * onInviteClosed.
     */
    private fun removeFromIncomingCalls(session: Session) {
        synchronized(incomingCalls) {
            incomingCalls.firstOrNull { it.sessionID == session.sessionID }?.let {
                incomingCalls.remove(it)
            }
        }
    }

    /**
     * While another line is still INCOMING, a new invite is rejected with SIP 486 Busy Here; when
     * no line is idle the invite is ignored without a reply from this method. Otherwise the idle
     * line is filled in, ringing starts, the callee is read from the invite, the call is recorded
     * in incomingCalls and state is published. Contact and alias lookups fill in title and alias
     * afterwards.
     */
    override fun onInviteIncoming(
        sessionId: Long,
        callerDisplayName: String?,
        caller: String?,
        calleeDisplayName: String?,
        callee: String?,
        audioCodecNames: String?,
        videoCodecNames: String?,
        existsAudio: Boolean,
        existsVideo: Boolean,
        sipMessage: String?
    ) {
        val hasIncoming = findIncomingCall()
        if (hasIncoming != null) {
            mEngine.rejectCall(sessionId, 486)
            return
        }

        val currentSession = findIdleSession() ?: return

        currentSession.state = Session.CALL_STATE_FLAG.INCOMING
        currentSession.hasVideo = existsVideo
        currentSession.sessionID = sessionId
        currentSession.remote = caller
        currentSession.displayName = callerDisplayName

        ring.startRingTone()

        println("PortSip incoming on invite")

        // Take the called number from the Diversion header of the INVITE
        try {
            // Group 2 is the text between "<sip:" and the first "@"; several Diversion headers are
            // joined with ", ". A null sipMessage throws at !!, and the catch then leaves callee
            // unchanged.
            val regex = Regex("(Diversion: <sip:)(.*?)@")
            var result = regex.findAll(sipMessage!!).map { match ->
                match.groupValues[2]
            }.joinToString()

            // A 13-character result loses its first three characters and gains a leading 7, e.g.
            // "abc1234567890" becomes "71234567890"; other lengths are kept as they are.
            if (result.length == 13) result = "7" + result.substring(3)

            currentSession.callee = result
        } catch (e: Exception) {

        }

        // Recorded after callee is set, so the stored copy already carries it; title and alias
        // arrive later through updateIncomingCall.
        addToIncomingCalls(currentSession)

        voipBehaviourSubject.onNext(getState())
        updateNotification(getState())

        // Reported only for the first invite after a push registration request.
        if (_trackRinging) {
            _trackRinging = false
            metricaUseCase.reportEvent("voip_push_ringing")
        }

        // title is overwritten even with null when no contact matches, and the stored incoming
        // copy is refreshed with it.
        if (currentSession.displayName != null) {
            contactsUseCase.getContactForPhone(currentSession.displayName!!)
                .subscribeOn(Schedulers.io())
                .subscribe({ c ->
                    currentSession.title = c?.firstname
                    voipBehaviourSubject.onNext(getState())
                    updateIncomingCall(currentSession)
                }, {}
                )
        }

        if (currentSession.callee != null) {
            numbersUseCase.getAliasForNumberObservable(currentSession.callee!!)
                .subscribeOn(Schedulers.io())
                .subscribe({ s ->
                    currentSession.alias = s
                    voipBehaviourSubject.onNext(getState())
                    updateIncomingCall(currentSession)
                }, {}
                )
        }
    }

    /**
     * Only republishes state; call already marked the line TRYING.
     */
    override fun onInviteTrying(sessionId: Long) {
        voipBehaviourSubject.onNext(getState())
        updateNotification(getState())
    }

    override fun onInviteSessionProgress(
        sessionId: Long,
        audioCodecNames: String?,
        videoCodecNames: String?,
        bEarlyMedia: Boolean,
        existsAudio: Boolean,
        existsVideo: Boolean,
        sipMessage: String?
    ) {
        // Records whether the remote side sends early media, so onInviteRinging can skip the local
        // ringback tone.
        findSessionBySessionID(sessionId)?.let { session ->
            session.bEarlyMedia = bEarlyMedia
        }
    }

    override fun onInviteRinging(sessionId: Long, statusText: String?, statusCode: Int, sipMessage: String?) {
        findSessionBySessionID(sessionId)?.let { session ->
            if (!session.bEarlyMedia) {
                ring.startRingBackTone()
            }
        }
    }

    /**
     * Marks the line CONNECTED and stamps callStartTime; the per-second timer is started only in
     * onInviteConnected.
     */
    override fun onInviteAnswered(
        sessionId: Long,
        callerDisplayName: String?,
        caller: String?,
        calleeDisplayName: String?,
        callee: String?,
        audioCodecNames: String?,
        videoCodecNames: String?,
        existsAudio: Boolean,
        existsVideo: Boolean,
        sipMessage: String?
    ) {
        findSessionBySessionID(sessionId)?.let { session ->
            session.state = Session.CALL_STATE_FLAG.CONNECTED
            session.hasVideo = existsVideo
            session.callStartTime = System.currentTimeMillis()

            val currentState = getState()

            voipBehaviourSubject.onNext(currentState)
        }

        ring.stopRingTone()
    }

    /**
     * The line becomes FAILED but keeps its id and is not reset; no state is published from here.
     */
    override fun onInviteFailure(sessionId: Long, reason: String?, code: Int, sipMessage: String?) {
        findSessionBySessionID(sessionId)?.let { session ->
            session.state = Session.CALL_STATE_FLAG.FAILED
            session.sessionID = sessionId
        }

        ring.stopRingTone()
        ring.stopRingBackTone()
    }

    /**
     * A re-negotiated call is marked CONNECTED again and its video flag refreshed; callStartTime
     * is left as it was.
     */
    override fun onInviteUpdated(
        sessionId: Long,
        audioCodecNames: String?,
        videoCodecNames: String?,
        existsAudio: Boolean,
        existsVideo: Boolean,
        sipMessage: String?
    ) {
        findSessionBySessionID(sessionId)?.let { session ->
            session.state = Session.CALL_STATE_FLAG.CONNECTED
            session.hasVideo = existsVideo

            val currentState = getState()

            voipBehaviourSubject.onNext(currentState)
        }
    }

    /**
     * Both tones stop before the line is updated. callStartTime is stamped again, replacing the
     * value set in onInviteAnswered, and the refresh timer is started.
     */
    override fun onInviteConnected(sessionId: Long) {
        ring.stopRingBackTone()
        ring.stopRingTone()
        findSessionBySessionID(sessionId)?.let { session ->
            session.state = Session.CALL_STATE_FLAG.CONNECTED
            session.sessionID = sessionId
            session.callStartTime = System.currentTimeMillis()

            val currentState = getState()

            voipBehaviourSubject.onNext(currentState)

            createTimer()
        }
    }

    /**
     * A CONNECTED call is reported on callSuccessSubject, the line becomes CLOSED with its id
     * kept, state and notifications are refreshed and tones stop. Then, if any incoming entry is
     * left unanswered, the first one is emitted as missed and the whole list is cleared, whichever
     * line this close event was for.
     */
    override fun onInviteClosed(sessionId: Long) {
        val currentSession = findSessionBySessionID(sessionId)
        if (currentSession != null) {
            if (currentSession.state == Session.CALL_STATE_FLAG.CONNECTED)
                callSuccessSubject.onNext(sessionId)

            currentSession.state = Session.CALL_STATE_FLAG.CLOSED
            currentSession.sessionID = sessionId
        }

        voipBehaviourSubject.onNext(getState())
        updateNotification(getState())

        ring.stopRingTone()
        ring.stopRingBackTone()

        synchronized(incomingCalls) { missedCalls.firstOrNull() }?.let { missedCall ->
            hasMissedCallSubject.onNext(missedCall)
            removeMissedCalls()

            // Reported once per armed push registration, then disarmed.
            if (_trackPushUserActions) {
                metricaUseCase.reportEvent("voip_push_missed")
                _trackPushUserActions = false
            }
        }
    }

    override fun onDialogStateUpdated(
        user: String?,
        dialogState: String?,
        dialogId: String?,
        direction: String?
    ) {
        var msg = "The user $user"
        msg += " dialog state is updated: $dialogState"
        msg += ", dialog id: $dialogId"
        msg += ", direction: "
    }

    /**
     * Returns the shared instance, so changes a caller makes are seen by the enable and disable
     * methods.
     */
    fun getAudioSources(): AudioSources {
        return audioSources
    }

    /**
     * Hangs up only the active line. A CONNECTED call is counted on callSuccessSubject, and
     * marking the line CLOSED here stops a later onInviteClosed for it from emitting the same id
     * again.
     */
    fun hangUp() {
        getState().activeLine?.let { line ->
            mEngine.hangUp(line.sessionID)
            ring.stopRingBackTone()
            if (line.state == Session.CALL_STATE_FLAG.CONNECTED)
                callSuccessSubject.onNext(line.sessionID)
            line.state = Session.CALL_STATE_FLAG.CLOSED
        }
        voipBehaviourSubject.onNext(getState())
        updateNotification(getState())
    }

    /**
     * Maps the key to a tone number: digits keep their value, e.g. "5" gives 5, "*" gives 10, and
     * any other text such as "#" gives 11. The tone goes to the active line.
     */
    fun sendDtmf(dtmf: String) {
        val digit = if (dtmf.toIntOrNull() != null) dtmf.toIntOrNull() else if (dtmf == "*") 10 else 11

        mEngine.sendDtmf(getState().activeLine!!.sessionID, digit!!, 160, true)
    }

    /**
     * bHold records what was asked of the engine, not a confirmed result.
     */
    fun hold(line: Session?) {
        mEngine.hold(line!!.sessionID)
        line.bHold = true
    }

    fun unHold(line: Session?) {
        mEngine.unHold(line!!.sessionID)
        line.bHold = false
    }

    /**
     * Attended transfer of activeLine to the party on referTo, with referTo's displayName as the
     * target.
     */
    fun transfer(activeLine: Session?, referTo: Session?) {
        mEngine.attendedRefer(
            activeLine!!.sessionID,
            referTo!!.sessionID,
            referTo.displayName!!
        )
    }

    /**
     * Answers the first line in INCOMING state and drops its entry from incomingCalls, so
     * onInviteClosed will not report it as missed.
     */
    fun answer(sessionId: Long) {
        ring.stopRingTone()

        getState().activeLine

        val session = findIncomingSession()
            ?: return

        mEngine.answerCall(session.sessionID, false)

        removeFromIncomingCalls(session)

        if (_trackPushUserActions) {
            metricaUseCase.reportEvent("voip_push_answer")
            _trackPushUserActions = false
        }
    }

    /**
     * Unlike findIncomingCall, this does not check the line's id.
     */
    private fun findIncomingSession(): Session? {
        return sessions.firstOrNull { it.state == Session.CALL_STATE_FLAG.INCOMING }
    }

    /**
     * Rejects the first INCOMING line with 486 and runs the close handling for it locally; with no
     * incoming line, the close handling runs for sessionID instead.
     */
    fun reject(sessionID: Long) {
        ring.stopRingTone()

        findIncomingSession()?.let {
            removeFromIncomingCalls(it)
            mEngine.rejectCall(it.sessionID, 486)
            onInviteClosed(it.sessionID)

            if (_trackPushUserActions) {
                metricaUseCase.reportEvent("voip_push_reject")
                _trackPushUserActions = false
            }
        } ?: onInviteClosed(sessionID)
    }

    /**
     * mute and unMute differ only in the third muteSession argument; bMute records the last
     * request.
     */
    fun mute(activeLine: Session) {
        mEngine.muteSession(activeLine.sessionID, false, true, true, true)
        activeLine.bMute = true
    }

    fun unMute(activeLine: Session) {
        mEngine.muteSession(activeLine.sessionID, false, false, true, true)
        activeLine.bMute = false;
    }

    /**
     * Forwards the choice to the engine; selectedAudioSource changes only when
     * onAudioDeviceChanged reports it.
     */
    fun setAudioSource(source: AudioSource) {
        mEngine.setAudioSource(source)
    }

    /**
     * Records a newly available output and emits the full list in a fixed order: EarPeace, Loud,
     * then Bluetooth and Wired when set. For example, enabling Wired with Bluetooth already on
     * emits [EarPeace, Loud, Bluetooth, Wired]. EarPeace and Loud have no flag to set.
     */
    fun setAudioSourceEnabled(source: AudioSource) {
        when (source) {
            AudioSource.EarPeace -> {
            }
            AudioSource.Loud -> {
            }
            AudioSource.Bluetooth -> {
                audioSources.bluetooth = true
            }
            AudioSource.Wired -> {
                audioSources.wired = true
            }
        }

        val devices = arrayListOf<AudioSource>(
            AudioSource.EarPeace,
            AudioSource.Loud
        )

        if (audioSources.bluetooth)
            devices.add(AudioSource.Bluetooth)

        if (audioSources.wired)
            devices.add(AudioSource.Wired)

        audioSourceBehaviour.onNext(devices)
    }

    /**
     * Mirrors setAudioSourceEnabled; disabling Bluetooth with Wired on emits [EarPeace, Loud,
     * Wired].
     */
    fun setAudioSourceDisabled(source: AudioSource) {
        when (source) {
            AudioSource.EarPeace -> {
            }
            AudioSource.Loud -> {
            }
            AudioSource.Bluetooth -> {
                audioSources.bluetooth = false
            }
            AudioSource.Wired -> {
                audioSources.wired = false
            }
        }

        val devices = arrayListOf<AudioSource>(
            AudioSource.EarPeace,
            AudioSource.Loud
        )

        if (audioSources.bluetooth)
            devices.add(AudioSource.Bluetooth)

        if (audioSources.wired)
            devices.add(AudioSource.Wired)

        audioSourceBehaviour.onNext(devices)
    }

    /**
     * Stores the device reported as selected.
     */
    fun onAudioDeviceChanged(audioDevice: AudioSource, devices: List<AudioSource>) {
        selectedAudioSource = audioDevice
    }

    /**
     * Session ids of calls that ended while CONNECTED, from hangUp or onInviteClosed.
     */
    val callSuccessObservable: Observable<Long>
        get() = callSuccessSubject

    /**
     * The callbacks from here to the end of the class leave sessions, subjects and notifications
     * unchanged.
     */
    override fun onACTVTransferFailure(sessionId: Long, reason: String?, code: Int) {
    }

    override fun onACTVTransferSuccess(sessionId: Long) {
    }

    override fun onAudioRawCallback(
        sessionId: Long,
        callbackType: Int,
        data: ByteArray?,
        dataLength: Int,
        samplingFreqHz: Int
    ) {
    }

    override fun onInviteBeginingForward(forwardTo: String?) {
    }

    override fun onPlayAudioFileFinished(sessionId: Long, fileName: String?) {
    }

    override fun onPlayVideoFileFinished(sessionId: Long) {
    }

    override fun onPresenceOffline(fromDisplayName: String?, from: String?) {
    }

    override fun onPresenceOnline(fromDisplayName: String?, from: String?, stateText: String?) {
    }

    override fun onPresenceRecvSubscribe(
        subscribeId: Long,
        fromDisplayName: String?,
        from: String?,
        subject: String?
    ) {
    }

    override fun onReceivedRTPPacket(
        sessionId: Long,
        isAudio: Boolean,
        packet: ByteArray?,
        packetSize: Int
    ) {
    }

    override fun onReceivedRefer(
        sessionId: Long,
        referId: Long,
        to: String?,
        referFrom: String?,
        referSipMessage: String?
    ) {
    }

    override fun onReceivedSignaling(sessionId: Long, signaling: String?) {
    }

    override fun onRecvDtmfTone(sessionId: Long, tone: Int) {
    }

    override fun onRecvInfo(infoMessage: String?) {
    }

    override fun onRecvMessage(
        sessionId: Long,
        mimeType: String?,
        subMimeType: String?,
        messageData: ByteArray?,
        messageDataLength: Int
    ) {
    }

    override fun onRecvNotifyOfSubscription(
        sessionId: Long,
        notifyMessage: String?,
        messageData: ByteArray?,
        messageDataLength: Int
    ) {
    }

    override fun onRecvOptions(optionsMessage: String?) {
    }

    override fun onRecvOutOfDialogMessage(
        fromDisplayName: String?,
        from: String,
        toDisplayName: String?,
        to: String?,
        mimeType: String,
        subMimeType: String,
        messageData: ByteArray?,
        messageDataLength: Int,
        sipMessage: String?
    ) {

    }

    override fun onReferAccepted(sessionId: Long) {
    }

    override fun onReferRejected(sessionId: Long, reason: String?, code: Int) {
    }

    override fun onRemoteHold(sessionId: Long) {
    }

    override fun onRemoteUnHold(
        sessionId: Long,
        audioCodecNames: String?,
        videoCodecNames: String?,
        existsAudio: Boolean,
        existsVideo: Boolean
    ) {

    }

    override fun onSendMessageFailure(
        sessionId: Long,
        messageId: Long,
        reason: String?,
        code: Int
    ) {
    }

    override fun onSendMessageSuccess(sessionId: Long, messageId: Long) {
    }

    override fun onSendOutOfDialogMessageFailure(
        messageId: Long,
        fromDisplayName: String?,
        from: String?,
        toDisplayName: String?,
        to: String?,
        reason: String?,
        code: Int
    ) {
    }

    override fun onSendOutOfDialogMessageSuccess(
        messageId: Long,
        fromDisplayName: String?,
        from: String?,
        toDisplayName: String?,
        to: String?
    ) {
    }

    override fun onSendingRTPPacket(
        sessionId: Long,
        isAudio: Boolean,
        packet: ByteArray?,
        packetSize: Int
    ) {
    }

    override fun onSendingSignaling(sessionId: Long, signaling: String?) {
    }

    override fun onSubscriptionFailure(subscribeId: Long, statusCode: Int) {
    }

    override fun onSubscriptionTerminated(subscribeId: Long) {
    }

    override fun onTransferRinging(sessionId: Long) {
    }

    override fun onTransferTrying(sessionId: Long) {
    }

    override fun onVideoRawCallback(
        sessionId: Long,
        callbackType: Int,
        width: Int,
        height: Int,
        data: ByteArray?,
        dataLength: Int
    ) {

    }

    override fun onWaitingFaxMessage(
        messageAccount: String?,
        urgentNewMessageCount: Int,
        urgentOldMessageCount: Int,
        newMessageCount: Int,
        oldMessageCount: Int
    ) {
    }

    override fun onWaitingVoiceMessage(
        messageAccount: String?,
        urgentNewMessageCount: Int,
        urgentOldMessageCount: Int,
        newMessageCount: Int,
        oldMessageCount: Int
    ) {
    }
}
