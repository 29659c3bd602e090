/*
 * Builds a platform ClearCredentialStateRequest directly from the given Bundle, with no other
 * processing.
 */
package credentials;

import android.credentials.ClearCredentialStateRequest;
import android.os.Bundle;

public final class ClearCredentialStateRequests {

    public static ClearCredentialStateRequest createClearRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }
}
