/*
 * Stand-in for the Branch SDK's preference store (io.branch.referral, not served by any registry here).
 * Backed by the app's SharedPreferences; with no attribution service no identity is ever assigned, so
 * the identity id stays unset (null) unless one was stored. Only the members the project calls.
 */
package io.branch.referral;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {
    private static final String PREFS_NAME = "branch_referral_shared_pref";
    private static final String KEY_IDENTITY_ID = "bnc_identity_id";

    private static PrefHelper instance;

    private final SharedPreferences preferences;

    private PrefHelper(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public String getIdentityID() {
        return preferences.getString(KEY_IDENTITY_ID, null);
    }
}
