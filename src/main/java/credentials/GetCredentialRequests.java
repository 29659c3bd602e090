/*
 * Returns a new platform GetCredentialRequest.Builder seeded with the given data Bundle, and
 * options are added afterwards.
 */
package credentials;

import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public final class GetCredentialRequests {

    public static GetCredentialRequest.Builder createGetRequestBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }
}
