/*
 * Stand-in for the IAB Open Measurement SDK (the partner build the app ships is the app maker's own
 * and is not used here). It measures nothing: no verification scripts run and no events leave the
 * device. Only the members the project calls; these are the SDK's internal (obfuscated) names that the
 * project's copies of its state-publishing tasks (walking/async) use.
 */
package com.iab.omid.library.amazon.walking.async;

import android.os.AsyncTask;
import java.util.concurrent.ThreadPoolExecutor;
import org.json.JSONObject;

/**
 * A state-publishing task: runs on the given executor and tells its queue when it is done.
 */
public abstract class b_2 extends AsyncTask<Object, Void, String> {
    /** The queue that runs the tasks one at a time. */
    public interface a {
        void a(b_2 task);
    }

    /** Holds the last state published, so an unchanged state can be skipped. */
    public interface b_3 {
        JSONObject a();

        void a(JSONObject state);
    }

    protected final b_3 b;
    private a listener;

    public b_2(b_3 stateHolder) {
        this.b = stateHolder;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.a(this);
        }
    }
}
