/*
 * Reports false for any MediaClock, even null, without calling the clock.
 */
package app.media.compat;

import androidx.media3.exoplayer.MediaClock;

public final class MediaClockCompat {
    public static boolean isClockStarted(final MediaClock clock) { return false; }
}
