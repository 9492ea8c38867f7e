package ru.evrobex.lib.voip

/**
 * Callbacks from the SIP engine. Calls are identified by the Long sessionId, the same handle type
 * IEngine takes. Any nullable string may arrive null.
 */
interface OnPortSIPEvent {
    /**
     * statusCode and statusText arrive together with the raw sipMessage.
     */
    fun onRegisterSuccess(statusText: String?, statusCode: Int, sipMessage: String?)
    fun onRegisterFailure(statusText: String?, statusCode: Int, sipMessage: String?)
    /**
     * existsEarlyMedia tells whether media is flowing before the call is answered.
     */
    fun onInviteSessionProgress(sessionId: Long, audioCodecs: String?, videoCodecs: String?, existsEarlyMedia: Boolean, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?)
    /**
     * The codec strings list what the offer supports. existsAudio and existsVideo tell which
     * streams it carries.
     */
    fun onInviteIncoming(sessionId: Long, callerDisplayName: String?, caller: String?, calleeDisplayName: String?, callee: String?, audioCodecs: String?, videoCodecs: String?, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?)
    fun onInviteRinging(sessionId: Long, statusText: String?, statusCode: Int, sipMessage: String?)
    fun onInviteAnswered(sessionId: Long, callerDisplayName: String?, caller: String?, calleeDisplayName: String?, callee: String?, audioCodecs: String?, videoCodecs: String?, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?)
    fun onInviteTrying(sessionId: Long)

    /**
     * Remote party 接受了呼叫并连通
     * Session 相关的 TCP、UDP 等 sockets 已创建。同时也发生在 re-INVITE, UPDATE情况下接通。
     * Occurs when TCP, UDP activities happen.
     *
     * @param sessionId 呼叫句柄, the unique identifier of this call
     */
    fun onInviteConnected(sessionId: Long)

    /**
     * Session 中的SIP消息已更新
     * Occurs when a re-INVITE or UPDATE is completed.
     *
     * @param sessionId         A handle of the call, the unique identifier of this call
     * @param audioCodecs       The supported audio codec that can be used in this call
     * @param videoCodecs       The supported video codec that can be used in this call
     * @param existsAudio       If the audio stream exists
     * @param existsVideo       If the video stream exists
     * @param sipMessage        The SIP message, can be dialog's identity or others
     */
    fun onInviteUpdated(sessionId: Long, audioCodecs: String?, videoCodecs: String?, existsAudio: Boolean, existsVideo: Boolean, sipMessage: String?)
    /**
     * Carries no sessionId, so the forwarded call cannot be tied to a session from this callback
     * alone.
     */
    fun onInviteBeginingForward(forwardTo: String?)
    fun onRemoteUnHold(sessionId: Long, audioCodecs: String?, videoCodecs: String?, existsAudio: Boolean, existsVideo: Boolean)
    fun onRemoteHold(sessionId: Long)
    fun onInviteFailure(sessionId: Long, reason: String?, code: Int, sipMessage: String?)
    fun onInviteClosed(sessionId: Long)
    fun onRecvOptions(optionsMessage: String?)
    fun onRecvInfo(infoMessage: String?)
    /**
     * The nullable ByteArray comes with its length as a separate parameter, so read the two
     * together.
     */
    fun onRecvMessage(sessionId: Long, mimeType: String?, subMimeType: String?, message: ByteArray?, messageLength: Int)
    fun onRecvOutOfDialogMessage(fromDisplayName: String?, from: String, toDisplayName: String?, to: String?, mimeType: String, subMimeType: String, messageData: ByteArray?, messageDataLengthsipMessage: Int, sipMessage: String?)
    fun onSendMessageSuccess(sessionId: Long, messageId: Long)
    fun onSendMessageFailure(sessionId: Long, messageId: Long, reason: String?, code: Int)
    fun onSendOutOfDialogMessageSuccess(messageId: Long, fromDisplayName: String?, from: String?, toDisplayName: String?, to: String?)
    fun onSendOutOfDialogMessageFailure(messageId: Long, fromDisplayName: String?, from: String?, toDisplayName: String?, to: String?, reason: String?, code: Int)
    fun onPlayAudioFileFinished(sessionId: Long, fileName: String?)
    fun onPlayVideoFileFinished(sessionId: Long)
    /**
     * isAudio separates audio packets from video packets on the same session.
     */
    fun onReceivedRTPPacket(sessionId: Long, isAudio: Boolean, data: ByteArray?, length: Int)
    fun onSendingRTPPacket(sessionId: Long, isAudio: Boolean, data: ByteArray?, length: Int)
    fun onAudioRawCallback(sessionId: Long, audioCallbackMode: Int, data: ByteArray?, dataLength: Int, samplingFreqHz: Int)
    fun onVideoRawCallback(sessionId: Long, videoCallbackMode: Int, width: Int, height: Int, data: ByteArray?, dataLength: Int)
    fun onReceivedSignaling(sessionId: Long, message: String?)
    fun onSendingSignaling(sessionId: Long, message: String?)
    fun onWaitingVoiceMessage(messageAccount: String?, urgentNewMessageCount: Int, urgentOldMessageCount: Int, newMessageCount: Int, oldMessageCount: Int)
    fun onWaitingFaxMessage(messageAccount: String?, urgentNewMessageCount: Int, urgentOldMessageCount: Int, newMessageCount: Int, oldMessageCount: Int)
    /**
     * Presence and subscription callbacks are keyed by subscribeId rather than by a sessionId.
     */
    fun onPresenceRecvSubscribe(subscribeId: Long, fromDisplayName: String?, from: String?, subject: String?)
    fun onPresenceOnline(fromDisplayName: String?, from: String?, stateText: String?)
    fun onPresenceOffline(fromDisplayName: String?, from: String?)
    fun onRecvDtmfTone(sessionId: Long, tone: Int)
    fun onDialogStateUpdated(bluaPhoneBLFStatus: String?, blfMonitoredUri: String?, blfDialogState: String?, blfDialogId: String?)
    fun onRecvNotifyOfSubscription(subscribeId: Long, notifyMessage: String?, messageData: ByteArray?, messageLength: Int)
    fun onSubscriptionTerminated(subscribeId: Long)
    fun onSubscriptionFailure(subscribeId: Long, statusCode: Int)
    /**
     * Refer callbacks are keyed by referId, while the transfer callbacks that follow are keyed by
     * sessionId.
     */
    fun onReferAccepted(referId: Long)
    fun onReferRejected(referId: Long, reason: String?, code: Int)
    fun onTransferTrying(sessionId: Long)
    fun onTransferRinging(sessionId: Long)
    fun onACTVTransferSuccess(sessionId: Long)
    fun onACTVTransferFailure(sessionId: Long, reason: String?, code: Int)
    /**
     * code is a Long here, unlike the Int codes in the other callbacks.
     */
    fun onReceivedRefer(referId: Long, code: Long, referTo: String?, referFrom: String?, sipMessage: String?)
}
