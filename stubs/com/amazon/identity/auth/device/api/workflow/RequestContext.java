/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import java.util.ArrayList;
import java.util.List;

public final class RequestContext {
    private final List<AuthorizeListener> listeners = new ArrayList<>();

    private RequestContext() {
    }

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(AuthorizeListener listener) {
        listeners.remove(listener);
    }

    /** Results are delivered as soon as they exist, so there is nothing left to hand over here. */
    public void onResume() {
    }

    /** Posted to the main thread, as an authorize result arrives after the request was made. */
    public void deliverError(AuthError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AuthorizeListener listener : new ArrayList<>(listeners)) {
                listener.onError(error);
            }
        });
    }
}
