/*
 * Returns fixed answers about a MediaSource without reading it.
 */
package media.source.helpers;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceUtils {

    public static Timeline getTimeline(MediaSource mediaSource) {
        // Always null, so callers must handle a missing timeline.
        return null;
    }

    public static boolean isEnabled(MediaSource mediaSource) {
        // True for any argument, including null.
        return true;
    }

    public static void updateMediaItem(MediaSource mediaSource, MediaItem mediaItem) {

    }
}
