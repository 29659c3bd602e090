/*
 * Stand-in for the identity SDK (not on the build path: the maker's own library). No sign-in service is
 * reachable here, so it only lets the project's code run: there is never a signed-in account.
 * Only the members the project calls.
 */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    /** The sign-in page cannot be reached: the request context's listeners get a network error. */
    public static void authorize(AuthorizeRequest request) {
        request.getRequestContext().deliverError(new AuthError("No sign-in service available",
                AuthError.ERROR_TYPE.ERROR_IO, AuthError.ERROR_CATEGORY.NETWORK));
    }

    /** Nobody is signed in, so the result carries no token (as for a signed-out user). */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        listener.onSuccess(new AuthorizeResult(null));
    }

    /** There is no session to end. */
    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        listener.onSuccess(null);
    }
}
