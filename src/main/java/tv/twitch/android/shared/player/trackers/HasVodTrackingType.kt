package tv.twitch.android.shared.player.trackers

import tv.twitch.android.models.videos.VodTrackingType

/**
 * A tracking model that plays recorded content (a VOD or a clip).
 */
interface HasVodTrackingType {
    val vodTrackingType: VodTrackingType
}
