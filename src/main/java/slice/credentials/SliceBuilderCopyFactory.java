/*
 * Returns a new Slice.Builder constructed from an existing builder.
 */
package slice.credentials;

import android.app.slice.Slice;

public final class SliceBuilderCopyFactory {
    public static Slice.Builder copySliceBuilder(Slice.Builder builder) {
        return new Slice.Builder(builder);
    }
}
