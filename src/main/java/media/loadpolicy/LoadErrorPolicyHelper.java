/*
 * Offers one static method whose empty body leaves the given policy untouched and ignores the
 * delay value.
 */
package media.loadpolicy;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class LoadErrorPolicyHelper {

    public static void setRetryDelayMs(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long fallbackMediaType) {
    }
}
