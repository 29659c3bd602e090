/*
 * Sends the stored JSON state to chosen ad sessions. doInBackground turns d into a string, and
 * onPostExecute passes that string to b. b then calls publisher method a with it and timestamp e
 * for each session from the OMID instance's b() whose id is in c_3.
 */
package com.iab.omid.library.amazon.walking.async;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends com.iab.omid.library.amazon.walking.async.a {

    public e(b_2.b_3 listener, HashSet<String> sessionIdSet, JSONObject jsonObject, long timestamp) {
        super(listener, sessionIdSet, jsonObject, timestamp);
    }

    private void b(String data) {
        com.iab.omid.library.amazon.internal.c omidImpl = com.iab.omid.library.amazon.internal.c.c();

        // Without an instance, nothing is published, but onPostExecute still calls super.
        if (omidImpl != null) {
            for (com.iab.omid.library.amazon.adsession.a session : omidImpl.b()) {
                if (c_3.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().a(data, e);
                }
            }
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        return d.toString();
    }

    @Override
    protected void onPostExecute(String result) {
        b(result);
        super.onPostExecute(result);
    }
}
