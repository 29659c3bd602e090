/*
 * Returns a new platform CreateCredentialRequest.Builder from the type, credential data and
 * candidate query data. The caller finishes the request by building it.
 */
package credentials;

import android.credentials.CreateCredentialRequest;
import android.os.Bundle;

public final class CreateCredentialRequests {

    public static CreateCredentialRequest.Builder createRequestBuilder(
            String type,
            Bundle credentialData,
            Bundle candidateQueryData) {
        return new CreateCredentialRequest.Builder(type, credentialData, candidateQueryData);
    }
}
