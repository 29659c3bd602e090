/*
 * Builds a GetCredentialException from an error code and message, passed in that order.
 */
package slice.credentials;

import android.credentials.GetCredentialException;

public final class GetCredentialExceptionFactory {
    public static GetCredentialException createGetCredentialException(String errorCode, String errorMessage) {
        return new GetCredentialException(errorCode, errorMessage);
    }
}
