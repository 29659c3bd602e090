/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls; these are the SDK's internal (obfuscated) names that the
 * project's copies of its state-publishing tasks (walking/async) use.
 */
package com.iab.omid.library.amazon.publisher;

/** Hands a session's state to its measurement scripts: in full (a) or as a change (b). */
public abstract class AdSessionStatePublisher {
    public abstract void a(String state, long timestamp);

    public abstract void b(String state, long timestamp);
}
