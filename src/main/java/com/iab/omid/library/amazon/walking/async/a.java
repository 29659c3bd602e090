package com.iab.omid.library.amazon.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base for tasks that publish one JSON state to a fixed set of ad sessions, stamped with a single
 * timestamp.
 */
public abstract class a extends b_2 {

    // ids of the ad sessions the state is published to
    protected final HashSet<String> c_3;
    // state to publish
    protected final JSONObject d;
    // timestamp handed to the publisher
    protected final long e;

    public a(b_2.b_3 listener, HashSet<String> sessionIds, JSONObject jsonObject, long timestamp) {
        super(listener);
        // Copied so later changes to the caller's set do not alter which sessions receive this
        // state.
        this.c_3 = new HashSet<>(sessionIds);
        this.d = jsonObject;
        this.e = timestamp;
    }
}
