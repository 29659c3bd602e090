/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls; these are the SDK's internal (obfuscated) names that the
 * project's copies of its state-publishing tasks (walking/async) use.
 */
package com.iab.omid.library.amazon.internal;

import com.iab.omid.library.amazon.adsession.a;
import java.util.Collection;
import java.util.Collections;

/** The registry of running ad sessions; nothing is measured here, so it holds none. */
public class c {
    private static final c INSTANCE = new c();

    public static c c() {
        return INSTANCE;
    }

    public Collection<a> b() {
        return Collections.emptyList();
    }
}
