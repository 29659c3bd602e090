/*
 * Builds a CredentialEntry by pairing a BeginGetCredentialOption with a Slice, both handed to the
 * platform constructor unchanged.
 */
package credentials.service;

import android.app.slice.Slice;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.CredentialEntry;

public final class CredentialEntryFactory {
    public static CredentialEntry createCredentialEntry(BeginGetCredentialOption entry, Slice sliceEntry) {
        return new CredentialEntry(entry, sliceEntry);
    }
}
