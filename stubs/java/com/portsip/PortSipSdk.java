// Stand-in for the PortSIP VoIP SDK's com.portsip.PortSipSdk (vendor AAR, not served by any
// registry). The real class is a device-level SIP/media engine; this one only keeps the state the
// app's code relies on (registration, calls by session ID, hold/mute/video flags, audio route) and
// lets a test act as the SIP server by raising events on the listener set with setOnPortSIPEvent.
// The members are those the app's Engine (ru.evrobex.virtualnumbers.voip.Engine, an IEngine) and PortSipService
// calls or inherits; their signatures follow Engine and IEngine.
package com.portsip;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PortSipSdk {
    /** What a call returns on success; a negative value is an error (such as an unknown session). */
    public static final int OK = 0;
    public static final int ERROR = -1;

    /** One call known to the engine, by its session ID. */
    public static class Call {
        public final long sessionId;
        public final String remote;
        public boolean incoming;
        public boolean answered;
        public boolean videoCall;
        public boolean hold;
        public boolean muteIncomingAudio;
        public boolean muteOutgoingAudio;
        public boolean muteIncomingVideo;
        public boolean muteOutgoingVideo;
        public boolean sendingVideo;
        public boolean inConference;
        /** Where the call was transferred to by refer/attendedRefer, or null. */
        public String referTo;
        /** The last DTMF code sent, or -1. */
        public int lastDtmf = -1;

        Call(long sessionId, String remote) {
            this.sessionId = sessionId;
            this.remote = remote;
        }
    }

    private OnPortSIPEvent listener;
    private boolean registered;
    private boolean initialized;
    private String userName;
    private String sipServer;
    private int sipServerPort;
    private long lastSessionId;
    private final Map<Long, Call> calls = new LinkedHashMap<>();
    private PortSipEnumDefine.AudioDevice audioDevice = PortSipEnumDefine.AudioDevice.EARPIECE;

    public synchronized void setOnPortSIPEvent(OnPortSIPEvent listener) {
        this.listener = listener;
    }

    /** The listener that SIP events go to (a test raises server events through it). */
    public synchronized OnPortSIPEvent getOnPortSIPEvent() {
        return listener;
    }

    /** Prepares the engine to run in the app's context; needed once before setUser. */
    public synchronized int initialize(Context context) {
        if (context == null) return ERROR;
        initialized = true;
        return OK;
    }

    /** The SIP account that registerServer registers. */
    public synchronized int setUser(String userName, String password, String sipServer, int sipServerPort) {
        if (!initialized || userName == null || sipServer == null) return ERROR;
        this.userName = userName;
        this.sipServer = sipServer;
        this.sipServerPort = sipServerPort;
        return OK;
    }

    /** Registers the account given to setUser; fails without one. */
    public synchronized int registerServer(int expires, int retryTimes) {
        if (userName == null) return ERROR;
        registered = true;
        return OK;
    }

    public synchronized int unRegisterServer() {
        registered = false;
        return OK;
    }

    public synchronized boolean isRegistered() {
        return registered;
    }

    /** Starts an outgoing call and returns its session ID (IDs start at 1). */
    public synchronized long call(String callee, boolean sendSdp, boolean videoCall) {
        Call call = new Call(++lastSessionId, callee);
        call.videoCall = videoCall;
        calls.put(call.sessionId, call);
        return call.sessionId;
    }

    /**
     * For tests, as the SIP server: an INVITE from caller arrives. It gets a new session ID, which
     * is returned after onInviteIncoming has been raised on the listener.
     */
    public long receiveInvite(String callerDisplayName, String caller, String calleeDisplayName, String callee, boolean existsVideo, String sipMessage) {
        Call call;
        OnPortSIPEvent l;
        synchronized (this) {
            call = new Call(++lastSessionId, caller);
            call.incoming = true;
            call.videoCall = existsVideo;
            calls.put(call.sessionId, call);
            l = listener;
        }
        if (l != null) {
            l.onInviteIncoming(call.sessionId, callerDisplayName, caller, calleeDisplayName, callee, "", "", true, existsVideo, sipMessage);
        }
        return call.sessionId;
    }

    /** The call with this session ID, or null once it ended or if it never existed. */
    public synchronized Call getCall(long sessionId) {
        return calls.get(sessionId);
    }

    public synchronized int answerCall(long sessionId, boolean videoCall) {
        Call call = calls.get(sessionId);
        if (call == null || !call.incoming || call.answered) return ERROR;
        call.answered = true;
        call.videoCall = videoCall;
        return OK;
    }

    public synchronized int rejectCall(long sessionId, int code) {
        Call call = calls.get(sessionId);
        if (call == null || !call.incoming || call.answered) return ERROR;
        calls.remove(sessionId);
        return OK;
    }

    public synchronized int hangUp(long sessionId) {
        return calls.remove(sessionId) != null ? OK : ERROR;
    }

    public synchronized int hold(long sessionId) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.hold = true;
        return OK;
    }

    public synchronized int unHold(long sessionId) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.hold = false;
        return OK;
    }

    public synchronized int muteSession(long sessionId, boolean muteIncomingAudio, boolean muteOutgoingAudio, boolean muteIncomingVideo, boolean muteOutgoingVideo) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.muteIncomingAudio = muteIncomingAudio;
        call.muteOutgoingAudio = muteOutgoingAudio;
        call.muteIncomingVideo = muteIncomingVideo;
        call.muteOutgoingVideo = muteOutgoingVideo;
        return OK;
    }

    public synchronized int sendVideo(long sessionId, boolean sendState) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.sendingVideo = sendState;
        return OK;
    }

    public synchronized int joinToConference(long sessionId) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.inConference = true;
        return OK;
    }

    public synchronized int refer(long sessionId, String referTo) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.referTo = referTo;
        return OK;
    }

    /** Transfers the call sessionId to the call replaceSessionId, whose party is referTo. */
    public synchronized int attendedRefer(long sessionId, long replaceSessionId, String referTo) {
        Call call = calls.get(sessionId);
        if (call == null || !calls.containsKey(replaceSessionId)) return ERROR;
        call.referTo = referTo;
        return OK;
    }

    public synchronized int sendDtmf(long sessionId, int dtmfMethod, int code, int dtmfDuration, boolean playDtmfTone) {
        Call call = calls.get(sessionId);
        if (call == null) return ERROR;
        call.lastDtmf = code;
        return OK;
    }

    public synchronized int setAudioDevice(PortSipEnumDefine.AudioDevice audioDevice) {
        this.audioDevice = audioDevice;
        return OK;
    }

    public synchronized PortSipEnumDefine.AudioDevice getAudioDevice() {
        return audioDevice;
    }
}
