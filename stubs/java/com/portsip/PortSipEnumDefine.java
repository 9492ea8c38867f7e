// Stand-in for the PortSIP VoIP SDK's com.portsip.PortSipEnumDefine (vendor AAR, not served by any
// registry). Only the audio route values that the app's Engine and EventsListenerPassThrough use.
package com.portsip;

public class PortSipEnumDefine {
    /** Audio output routes of the device. */
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        BLUETOOTH,
        EARPIECE,
    }
}
