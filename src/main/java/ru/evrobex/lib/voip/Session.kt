package ru.evrobex.lib.voip

/**
 * One call line (slot) of VoipUseCase. A slot keeps its lineName for life; Reset() returns
 * everything else to the free state (CLOSED, no session ID). A line is free again once its call
 * has closed or failed.
 */
class Session : Cloneable {
    companion object {
        /** Session IDs from the engine are positive; this marks a slot with no call. */
        const val INVALID_SESSION_ID = -1L
    }

    enum class CALL_STATE_FLAG {
        INCOMING,
        TRYING,
        CONNECTED,
        FAILED,
        CLOSED,
    }

    var sessionID: Long = INVALID_SESSION_ID
    var state: CALL_STATE_FLAG = CALL_STATE_FLAG.CLOSED
    var lineName: String? = null

    /** The remote number as dialled or as shown by the caller. */
    var displayName: String? = null
    /** The contact name found for displayName. */
    var title: String? = null
    /** Our number the call came in on or went out from (the caller ID), and its alias. */
    var callee: String? = null
    var alias: String? = null
    /** The caller's SIP address of an incoming call. */
    var remote: String? = null

    var bHold = false
    var bMute = false
    var bEarlyMedia = false
    var hasVideo = false
    /** Milliseconds (System.currentTimeMillis()) when the call was connected. */
    var callStartTime = 0L

    fun IsIdle(): Boolean {
        return state == CALL_STATE_FLAG.FAILED || state == CALL_STATE_FLAG.CLOSED
    }

    fun Reset() {
        sessionID = INVALID_SESSION_ID
        state = CALL_STATE_FLAG.CLOSED
        displayName = null
        title = null
        callee = null
        alias = null
        remote = null
        bHold = false
        bMute = false
        bEarlyMedia = false
        hasVideo = false
        callStartTime = 0L
    }

    public override fun clone(): Session {
        return super.clone() as Session
    }

    /** Copies every field of the other session into this one. */
    fun cloneFrom(session: Session) {
        sessionID = session.sessionID
        state = session.state
        lineName = session.lineName
        displayName = session.displayName
        title = session.title
        callee = session.callee
        alias = session.alias
        remote = session.remote
        bHold = session.bHold
        bMute = session.bMute
        bEarlyMedia = session.bEarlyMedia
        hasVideo = session.hasVideo
        callStartTime = session.callStartTime
    }
}
