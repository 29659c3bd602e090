/*
 * Wraps a Slice in a new CreateEntry through the platform constructor.
 */
package credentials.service;

import android.app.slice.Slice;
import android.service.credentials.CreateEntry;

public final class CreateEntryFactory {
    public static CreateEntry createCreateEntry(Slice sliceEntry) {
        return new CreateEntry(sliceEntry);
    }
}
