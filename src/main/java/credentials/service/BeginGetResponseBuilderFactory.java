/*
 * Returns a new BeginGetCredentialResponse builder on each call, so no builder is shared.
 */
package credentials.service;

import android.service.credentials.BeginGetCredentialResponse;

public final class BeginGetResponseBuilderFactory {
    public static BeginGetCredentialResponse.Builder createBeginGetResponseBuilder() {
        return new BeginGetCredentialResponse.Builder();
    }
}
