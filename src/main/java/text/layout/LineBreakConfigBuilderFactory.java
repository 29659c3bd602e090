/*
 * Returns a new, unconfigured LineBreakConfig.Builder on each call.
 */
package text.layout;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigBuilderFactory {

    public static LineBreakConfig.Builder newBuilder() {
        return new LineBreakConfig.Builder();
    }
}
