/*
 * Stand-in for the broadcast SDK's native session base (see ShadowBroadcastSession): a session whose
 * engine handle was made is ready; the engine lists no capture devices (the host has none).
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.amazonaws.ivs.broadcast.Session")
public class ShadowSession {
    @Implementation
    protected boolean isReady(long handle) {
        return handle != 0;
    }

    @Implementation
    protected static Device.Descriptor[] listAvailableDevices(Context context) {
        return new Device.Descriptor[0];
    }
}
