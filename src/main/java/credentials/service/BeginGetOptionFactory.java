/*
 * Builds a BeginGetCredentialOption, passing the id, type and candidate query Bundle straight to
 * its constructor.
 */
package credentials.service;

import android.os.Bundle;
import android.service.credentials.BeginGetCredentialOption;

public final class BeginGetOptionFactory {
    public static BeginGetCredentialOption createBeginGetOption(String id, String type, Bundle candidateQueryData) {
        return new BeginGetCredentialOption(id, type, candidateQueryData);
    }
}
