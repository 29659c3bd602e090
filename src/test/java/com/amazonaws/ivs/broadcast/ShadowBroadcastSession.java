/*
 * Stand-in for the broadcast SDK's native session engine (the SDK is the app maker's own; its
 * capture and encoding engine is not rebuilt here). A Robolectric shadow of the session's native
 * calls: each session gets a handle and is ready; a started broadcast reports connecting, then
 * connected, and a stop reports disconnected, on the main thread as the engine's callbacks come.
 * Nothing is captured, encoded or sent.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.atomic.AtomicLong;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(BroadcastSession.class)
public class ShadowBroadcastSession extends ShadowSession {
    private static final AtomicLong handles = new AtomicLong();

    @RealObject private BroadcastSession session;

    /** The engine's version: this stand-in's. */
    @Implementation
    protected static String getVersion() {
        return "standin";
    }

    @Implementation
    protected long instantiate(Context context, String appName, BroadcastConfiguration configuration, String logLevel) {
        return handles.incrementAndGet();
    }

    @Implementation
    protected void startImpl(long handle, String url, String key) {
        report(BroadcastSession.State.CONNECTING);
        report(BroadcastSession.State.CONNECTED);
    }

    @Implementation
    protected void stopImpl(long handle) {
        report(BroadcastSession.State.DISCONNECTED);
    }

    private void report(BroadcastSession.State state) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Session.SessionListener listener = ((Session) session).listener;
            if (listener instanceof BroadcastSession.Listener) {
                ((BroadcastSession.Listener) listener).onStateChanged(state);
            }
        });
    }
}
