/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class MAPAccountManager {
    public MAPAccountManager(Context context) {
    }

    /** No sign-in page can be shown: the callback gets an error bundle (not the "canceled" code 4). */
    public void authenticateAccountWithUI(Activity activity, SigninOption option, Bundle options, Callback callback) {
        Bundle error = new Bundle();
        error.putString("errorMessage", "No sign-in service available");
        callback.onError(error);
    }
}
