/*
 * Builds a CreateCredentialException from an error code and message, handed to the constructor in
 * order.
 */
package slice.credentials;

import android.credentials.CreateCredentialException;

public final class CreateCredentialExceptionFactory {
    public static CreateCredentialException createCredentialException(String errorCode, String errorMessage) {
        return new CreateCredentialException(errorCode, errorMessage);
    }
}
