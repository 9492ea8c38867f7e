/*
 * Receives every PortSip SDK event and passes it on to a VoipUseCase, so the use case never
 * depends on the SDK's listener interface directly. Most callbacks forward their arguments
 * unchanged. Some drop arguments the use case does not take, such as the raw SIP message or the
 * screen-sharing details. Audio device events are converted from SDK devices into AudioSource
 * values, and RTP packets are split into separate sending and receiving calls by direction. The
 * only state is the injected use case, and an analytics event is reported when an incoming invite
 * arrives.
 */
package ru.evrobex.virtualnumbers.voip

import com.portsip.OnPortSIPEvent
import com.portsip.PortSipEnumDefine
import com.portsip.PortSipEnumDefine.AudioDevice
import com.yandex.metrica.YandexMetrica

import ru.evrobex.lib.voip.AudioSource
import ru.evrobex.lib.voip.VoipUseCase

/**
 * Holds no state of its own beyond callManager, so every callback runs on whatever thread the SDK
 * uses to deliver it.
 */
class EventsListenerPassThrough(private val callManager: VoipUseCase) : OnPortSIPEvent {

    override fun onRegisterSuccess(statusText: String?, statusCode: Int, sipMessage: String?) {
        callManager.onRegisterSuccess(statusText, statusCode, sipMessage)
    }

    override fun onRegisterFailure(statusText: String?, statusCode: Int, sipMessage: String?) {
        callManager.onRegisterFailure(statusText, statusCode, sipMessage)
    }

    override fun onInviteIncoming(sessionId: Long, callerDisplayName: String?, caller: String?, calleeDisplayName: String?, callee: String?, audioCodecNames: String?, videoCodecNames: String?, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?) {
        // The analytics event is sent before forwarding, so an incoming call is counted even if
        // the use case then throws. Only incoming invites are reported here; no other event in
        // this class reaches analytics.
        YandexMetrica.reportEvent("call_incoming")
        callManager.onInviteIncoming(sessionId, callerDisplayName, caller, calleeDisplayName, callee, audioCodecNames, videoCodecNames, existsAudio, existsVideo, sipMessage)
    }

    override fun onInviteTrying(sessionId: Long) {
        callManager.onInviteTrying(sessionId)
    }

    override fun onInviteSessionProgress(sessionId: Long, audioCodecNames: String?, videoCodecNames: String?, existsEarlyMedia: Boolean, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?) {
        callManager.onInviteSessionProgress(sessionId, audioCodecNames, videoCodecNames, existsEarlyMedia, existsAudio, existsVideo, sipMessage)
    }

    override fun onInviteRinging(sessionId: Long, statusText: String?, statusCode: Int, sipMessage: String?) {
        callManager.onInviteRinging(sessionId, statusText, statusCode, sipMessage)
    }

    override fun onInviteAnswered(sessionId: Long, callerDisplayName: String?, caller: String?, calleeDisplayName: String?, callee: String?, audioCodecNames: String?, videoCodecNames: String?, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?) {
        callManager.onInviteAnswered(sessionId, callerDisplayName, caller, calleeDisplayName, callee, audioCodecNames, videoCodecNames, existsAudio, existsVideo, sipMessage)
    }

    override fun onInviteFailure(sessionId: Long, reason: String?, code: Int, sipMessage: String?) {
        callManager.onInviteFailure(sessionId, reason, code, sipMessage)
    }

    override fun onInviteUpdated(sessionId: Long, audioCodecNames: String?, videoCodecNames: String?, screenCodecs: String?, existsAudio: Boolean, existsVideo: Boolean, existsScreen: Boolean, sipMessage: String?) {
        // The SDK's screenCodecs and existsScreen arguments are dropped, so the use case sees only
        // the audio and video state of the updated session.
        callManager.onInviteUpdated(sessionId, audioCodecNames, videoCodecNames, existsAudio, existsVideo, sipMessage)
    }

    override fun onInviteConnected(sessionId: Long) {
        callManager.onInviteConnected(sessionId)
    }

    override fun onInviteBeginingForward(forwardTo: String?) {
        callManager.onInviteBeginingForward(forwardTo)
    }

    override fun onInviteClosed(sessionId: Long, sipMessage: String?) {
        // The SDK's sipMessage is discarded; only the session id reaches the use case.
        callManager.onInviteClosed(sessionId)
    }

    override fun onDialogStateUpdated(state: String?, callId: String?, fromTag: String?, toTag: String?) {
        callManager.onDialogStateUpdated(state, callId, fromTag, toTag)
    }

    override fun onRemoteUnHold(sessionId: Long, audioCodecNames: String?, videoCodecNames: String?, existsAudio: Boolean, existsVideo: Boolean) {
        callManager.onRemoteUnHold(sessionId, audioCodecNames, videoCodecNames, existsAudio, existsVideo)
    }

    override fun onRemoteHold(sessionId: Long) {
        callManager.onRemoteHold(sessionId)
    }

    override fun onReceivedRefer(sessionId: Long, referId: Long, to: String?, referFrom: String?, referSipMessage: String?) {
        callManager.onReceivedRefer(sessionId, referId, to, referFrom, referSipMessage)
    }

    override fun onReferAccepted(sessionId: Long) {
        callManager.onReferAccepted(sessionId)
    }

    override fun onReferRejected(sessionId: Long, reason: String?, code: Int) {
        callManager.onReferRejected(sessionId, reason, code)
    }

    override fun onTransferTrying(sessionId: Long) {
        callManager.onTransferTrying(sessionId)
    }

    override fun onTransferRinging(sessionId: Long) {
        callManager.onTransferRinging(sessionId)
    }

    override fun onACTVTransferSuccess(sessionId: Long) {
        callManager.onACTVTransferSuccess(sessionId)
    }

    override fun onACTVTransferFailure(sessionId: Long, reason: String?, code: Int) {
        callManager.onACTVTransferFailure(sessionId, reason, code)
    }

    override fun onReceivedSignaling(sessionId: Long, signaling: String?) {
        callManager.onReceivedSignaling(sessionId, signaling)
    }

    override fun onSendingSignaling(sessionId: Long, signaling: String?) {
        callManager.onSendingSignaling(sessionId, signaling)
    }

    override fun onWaitingVoiceMessage(messageAccount: String?, urgentNewMessageCount: Int, urgentOldMessageCount: Int, newMessageCount: Int, oldMessageCount: Int) {
        callManager.onWaitingVoiceMessage(messageAccount, urgentNewMessageCount, urgentOldMessageCount, newMessageCount, oldMessageCount)
    }

    override fun onWaitingFaxMessage(messageAccount: String?, urgentNewMessageCount: Int, urgentOldMessageCount: Int, newMessageCount: Int, oldMessageCount: Int) {
        callManager.onWaitingFaxMessage(messageAccount, urgentNewMessageCount, urgentOldMessageCount, newMessageCount, oldMessageCount)
    }

    override fun onRecvDtmfTone(sessionId: Long, tone: Int) {
        callManager.onRecvDtmfTone(sessionId, tone)
    }

    override fun onRecvOptions(optionsMessage: String?) {
        callManager.onRecvOptions(optionsMessage)
    }

    override fun onRecvInfo(infoMessage: String?) {
        callManager.onRecvInfo(infoMessage)
    }

    override fun onRecvNotifyOfSubscription(subscribeId: Long, notifyMessage: String?, messageData: ByteArray?, messageDataLength: Int) {
        callManager.onRecvNotifyOfSubscription(subscribeId, notifyMessage, messageData, messageDataLength)
    }

    override fun onPresenceRecvSubscribe(subscribeId: Long, fromDisplayName: String?, from: String?, subject: String?) {
        callManager.onPresenceRecvSubscribe(subscribeId, fromDisplayName, from, subject)
    }

    override fun onPresenceOnline(fromDisplayName: String?, from: String?, stateText: String?) {
        callManager.onPresenceOnline(fromDisplayName, from, stateText)
    }

    override fun onPresenceOffline(fromDisplayName: String?, from: String?) {
        callManager.onPresenceOffline(fromDisplayName, from)
    }

    override fun onRecvMessage(sessionId: Long, mimeType: String?, subMimeType: String?, messageData: ByteArray?, messageDataLength: Int) {
        callManager.onRecvMessage(sessionId, mimeType, subMimeType, messageData, messageDataLength)
    }

    /**
     * The parameters from, mimeType and subMimeType are declared non-null. A null from the Java
     * caller fails Kotlin's parameter check before anything is forwarded.
     * messageDataLengthsipMessage is the Int length and is passed through as is.
     */
    override fun onRecvOutOfDialogMessage(fromDisplayName: String?, from: String, toDisplayName: String?, to: String?, mimeType: String, subMimeType: String, messageData: ByteArray?, messageDataLengthsipMessage: Int, sipMessage: String?) {
        callManager.onRecvOutOfDialogMessage(fromDisplayName, from, toDisplayName, to, mimeType, subMimeType, messageData, messageDataLengthsipMessage, sipMessage)
    }

    override fun onSendMessageSuccess(sessionId: Long, messageId: Long, sipMessage: String?) {
        // The SIP message is not forwarded; the use case gets only the session and message ids.
        callManager.onSendMessageSuccess(sessionId, messageId)
    }

    override fun onSendMessageFailure(sessionId: Long, messageId: Long, reason: String?, code: Int, sipMessage: String?) {
        // As with success, sipMessage is dropped and only the failure reason and code are passed
        // on.
        callManager.onSendMessageFailure(sessionId, messageId, reason, code)
    }

    override fun onSendOutOfDialogMessageSuccess(messageId: Long, fromDisplayName: String?, from: String?, toDisplayName: String?, to: String?, sipMessage: String?) {
        // Display names and addresses are forwarded, but the raw SIP message is not.
        callManager.onSendOutOfDialogMessageSuccess(messageId, fromDisplayName, from, toDisplayName, to)
    }

    override fun onSendOutOfDialogMessageFailure(messageId: Long, fromDisplayName: String?, from: String?, toDisplayName: String?, to: String?, reason: String?, code: Int, sipMessage: String?) {
        // The reason and code are forwarded and sipMessage is dropped, matching the other
        // send-result callbacks.
        callManager.onSendOutOfDialogMessageFailure(messageId, fromDisplayName, from, toDisplayName, to, reason, code)
    }

    override fun onSubscriptionFailure(subscribeId: Long, statusCode: Int) {
        callManager.onSubscriptionFailure(subscribeId, statusCode)
    }

    override fun onSubscriptionTerminated(subscribeId: Long) {
        callManager.onSubscriptionTerminated(subscribeId)
    }

    override fun onPlayAudioFileFinished(sessionId: Long, fileName: String?) {
        callManager.onPlayAudioFileFinished(sessionId, fileName)
    }

    override fun onPlayVideoFileFinished(sessionId: Long) {
        callManager.onPlayVideoFileFinished(sessionId)
    }

    override fun onAudioDeviceChanged(audioDevice: PortSipEnumDefine.AudioDevice?, audioDevices: MutableSet<PortSipEnumDefine.AudioDevice>?) {
        // The !! operator throws NullPointerException if the SDK passes a null current device or a
        // null device set. In that case the callback ends before the use case is told anything.
        val currentSource = getAudioDevice(audioDevice!!)
        // Each SDK device is converted in the set's iteration order. For example, {SPEAKER_PHONE,
        // EARPIECE} becomes [Loud, EarPeace]. Because several devices fall through to EarPeace,
        // the list can hold EarPeace more than once even though the input was a set.
        val sources = audioDevices!!.map { getAudioDevice(it) }
        callManager.onAudioDeviceChanged(currentSource, sources)
    }

    /**
     * Reverses the mapping in Engine.setAudioSource, so a source chosen there comes back as the
     * same AudioSource here. Any device outside the three named ones is reported as EarPeace.
     */
    private fun getAudioDevice(audioDevice: AudioDevice): AudioSource {
        return when (audioDevice) {
            AudioDevice.SPEAKER_PHONE -> AudioSource.Loud
            AudioDevice.WIRED_HEADSET -> AudioSource.Wired
            AudioDevice.BLUETOOTH -> AudioSource.Bluetooth
            else -> AudioSource.EarPeace
        }
    }

    override fun onRTPPacketCallback(sessionId: Long, mediaType: Int, direction: Int, packet: ByteArray?, packetSize: Int) {
        // Direction 0 is treated as sending and every other value as receiving. For example,
        // direction 1 goes to onReceivedRTPPacket. mediaType is not looked at, so audio and video
        // packets take the same path.
        if (direction == 0) { //Sending
            // The second argument is always true in both branches, and packet and packetSize are
            // handed over without copying or checking.
            callManager.onSendingRTPPacket(sessionId, true, packet, packetSize)
        } else { //Receiving
            callManager.onReceivedRTPPacket(sessionId, true, packet, packetSize)

        }
    }

    override fun onAudioRawCallback(sessionId: Long, callbackType: Int, data: ByteArray?, dataLength: Int, samplingFreqHz: Int) {
        // Raw audio frames are forwarded untouched, along with their callback type and sampling
        // rate; the use case does any decoding or buffering.
        callManager.onAudioRawCallback(sessionId, callbackType, data, dataLength, samplingFreqHz)
    }

    override fun onVideoRawCallback(sessionId: Long, callbackType: Int, width: Int, height: Int, data: ByteArray?, dataLength: Int) {
        // Raw video frames pass straight through with their dimensions and length, matching the
        // audio raw callback.
        callManager.onVideoRawCallback(sessionId, callbackType, width, height, data, dataLength)
    }

}
