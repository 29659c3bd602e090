/*
 * Stand-in for the Branch deep-link / attribution SDK (io.branch.referral), which no registry here serves.
 * No attribution service is reachable, so no install is ever referred: the latest referring parameters
 * are empty and completed actions are not sent anywhere. Only the members the project calls.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {
    private static Branch instance;

    private boolean trackingDisabled;

    private Branch() {
    }

    public static synchronized Branch getInstance(Context context) {
        return getInstance();
    }

    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public void disableTracking(boolean disableTracking) {
        trackingDisabled = disableTracking;
    }

    /** Told the opened link's referring parameters, or the error where the session couldn't start. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** No attribution service resolves the opened link: the session starts at once, with the latest parameters. */
    public void initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        callback.onInitFinished(getLatestReferringParams(), null);
    }

    /** No link opened this install: no referring parameters. */
    public JSONObject getLatestReferringParams() {
        return new JSONObject();
    }

    /** Nothing to send the action to. */
    public void userCompletedAction(String action, JSONObject metadata) {
    }
}
