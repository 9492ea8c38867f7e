/*
 * Declares the SIP call-control operations: placing, answering, rejecting, holding, muting,
 * transferring, conferencing and DTMF. Apart from call and setAudioSource, every operation takes a
 * Long session ID. call takes an extension and returns a Long; sendDtmf and setAudioSource return
 * nothing, and the rest return an Int result.
 */
package ru.evrobex.lib.voip

interface IEngine {
    fun call(extension: String): Long
    fun rejectCall(sessionId: Long, code: Int): Int
    fun hangUp(sessionID: Long): Int
    fun sendVideo(sessionID: Long, sendState: Boolean): Int
    fun joinToConference(sessionID: Long): Int
    fun muteSession(sessionId: Long, muteIncomingAudio: Boolean, muteOutgoingAudio: Boolean, muteIncomingVideo: Boolean, muteOutgoingVideo: Boolean): Int
    fun refer(sessionID: Long, referTo: String): Int
    fun attendedRefer(activeLine: Long, sessionID: Long, displayName: String): Int
    fun hold(sessionID: Long): Int
    fun unHold(sessionId: Long): Int
    fun answerCall(sessionID: Long, videoCall: Boolean): Int
    fun sendDtmf(sessionId: Long, code: Int, dtmfDuration: Int, playDtmfTone: Boolean)
    fun setAudioSource(source: AudioSource)
}
