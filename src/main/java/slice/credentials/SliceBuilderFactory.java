/*
 * Creates a Slice.Builder for the given Uri and SliceSpec through the platform constructor.
 */
package slice.credentials;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public final class SliceBuilderFactory {
    public static Slice.Builder createSliceBuilder(Uri uri, SliceSpec spec) {
        return new Slice.Builder(uri, spec);
    }
}
