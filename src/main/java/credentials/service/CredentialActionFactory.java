/*
 * Wraps a Slice in a new credential Action through the platform constructor.
 */
package credentials.service;

import android.app.slice.Slice;
import android.service.credentials.Action;

public final class CredentialActionFactory {
    public static Action createAction(Slice sliceAction) {
        return new Action(sliceAction);
    }
}
