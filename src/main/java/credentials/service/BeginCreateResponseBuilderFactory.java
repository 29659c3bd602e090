/*
 * Returns a fresh BeginCreateCredentialResponse builder on every call, so callers never share one.
 */
package credentials.service;

import android.service.credentials.BeginCreateCredentialResponse;

public final class BeginCreateResponseBuilderFactory {
    public static BeginCreateCredentialResponse.Builder createBeginCreateResponseBuilder() {
        return new BeginCreateCredentialResponse.Builder();
    }
}
