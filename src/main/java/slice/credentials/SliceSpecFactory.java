/*
 * Creates a SliceSpec from a type string and an integer revision.
 */
package slice.credentials;

import android.app.slice.SliceSpec;

public final class SliceSpecFactory {
    public static SliceSpec createSliceSpec(String type, int revision) {
        return new SliceSpec(type, revision);
    }
}
