/*
 * Returns a new platform CredentialOption.Builder from the credential type and the two data
 * bundles, passing each argument through unchanged.
 */
package credentials;

import android.credentials.CredentialOption;
import android.os.Bundle;

public final class CredentialOptions {

    public static CredentialOption.Builder createOptionBuilder(
            String type,
            Bundle credentialData,
            Bundle candidateQueryData
    ) {
        return new CredentialOption.Builder(type, credentialData, candidateQueryData);
    }
}
