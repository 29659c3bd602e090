/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls; these are the SDK's internal (obfuscated) names that the
 * project's copies of its state-publishing tasks (walking/async) use.
 */
package com.iab.omid.library.amazon.utils;

import org.json.JSONObject;

public class c {
    /** Whether two states are the same: both null, or equal as JSON text. */
    public static boolean h(JSONObject first, JSONObject second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.toString().equals(second.toString());
    }
}
