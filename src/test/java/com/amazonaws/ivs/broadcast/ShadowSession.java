/*
 * Stand-in for the broadcast SDK's native session base (see ShadowBroadcastSession): a session whose
 * engine handle was made is ready.
 */
package com.amazonaws.ivs.broadcast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.amazonaws.ivs.broadcast.Session")
public class ShadowSession {
    @Implementation
    protected boolean isReady(long handle) {
        return handle != 0;
    }
}
