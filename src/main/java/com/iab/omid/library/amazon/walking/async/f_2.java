/*
 * Sends the stored JSON state to chosen ad sessions through publisher method b with timestamp e,
 * skipping it when utils.c.h(d, b.a()) returns true.
 */
package com.iab.omid.library.amazon.walking.async;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f_2 extends com.iab.omid.library.amazon.walking.async.a {

    public f_2(b_2.b_3 listener, HashSet<String> sessionIdSet, JSONObject jsonObject, long timestamp) {
        super(listener, sessionIdSet, jsonObject, timestamp);
    }

    private void b(String data) {
        com.iab.omid.library.amazon.internal.c omidImpl = com.iab.omid.library.amazon.internal.c.c();

        if (omidImpl != null) {
            for (com.iab.omid.library.amazon.adsession.a session : omidImpl.b()) {
                if (c_3.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().b(data, e);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        String res = null;

        // When h returns false, d is recorded through b.a(d) and its string is returned. Otherwise
        // res stays null, so later calls compare against the state recorded last.
        if (!com.iab.omid.library.amazon.utils.c.h(d, b.a())) {
            b.a(d);
            res = d.toString();
        }
        return res;
    }

    @Override
    protected void onPostExecute(String result) {
        // TextUtils.isEmpty is true for null, so a skipped state never reaches the sessions, while
        // super still runs.
        if (!TextUtils.isEmpty(result)) {
            b(result);
        }
        super.onPostExecute(result);
    }
}
