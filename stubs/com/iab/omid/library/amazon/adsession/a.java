/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls; these are the SDK's internal (obfuscated) names that the
 * project's copies of its state-publishing tasks (walking/async) use.
 */
package com.iab.omid.library.amazon.adsession;

import com.iab.omid.library.amazon.publisher.AdSessionStatePublisher;

/** A running ad session as the SDK's internals see it. */
public abstract class a {
    public abstract String getAdSessionId();

    public abstract AdSessionStatePublisher getAdSessionStatePublisher();
}
