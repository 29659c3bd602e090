/*
 * Builds a ClearCredentialStateException from an error code and message, passed to the platform
 * constructor in that order.
 */
package slice.credentials;

import android.credentials.ClearCredentialStateException;

public final class ClearCredentialStateExceptionFactory {
    public static ClearCredentialStateException createClearCredentialStateException(String errorCode, String errorMessage) {
        return new ClearCredentialStateException(errorCode, errorMessage);
    }
}
