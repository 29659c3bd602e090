package tv.twitch.android.models.videos

import androidx.annotation.Keep
import tv.twitch.android.models.ContentMode
import tv.twitch.android.models.tags.CuratedTag

/**
 * An entity to capture tracking data for a VOD.
 */
@Keep
interface VodTrackingType {
    /**
     * Nullable, unlike the other ids, so callers must handle a VOD with no broadcast id.
     */
    val broadcastId: Long?
    val broadcasterId: Int
    val broadcasterName: String?
    val game: String?
    val tags: List<CuratedTag>
    val videoId: String?
    val videoType: String
    val vodTrackingId: String
    val vodTrackingType: String
    /**
     * Kept separate from tags, so callers must not assume the two lists hold the same entries.
     */
    val vodAndGameTags: List<CuratedTag>

    /**
     * The maturity rating of the VOD.
     */
    val contentMode: ContentMode
}
