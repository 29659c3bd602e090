package tv.twitch.android.shared.ads.tracking

import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdMetadata
import tv.twitch.android.shared.ads.models.AdRequestInfo

/**
 * Distinguishes client-handled ads from SureStream ads for tracking.
 */
sealed class TrackingVideoAdType {
    /**
     * An ad handled by the client (unlike SureStream), described by an [AdRequestInfo]
     * and an optional [AdMetadata].
     */
    data class Client(val adRequestInfo: AdRequestInfo, val adMetadata: AdMetadata? = null) : TrackingVideoAdType()
    /**
     * A SureStream ad, described only by its [SureStreamAdMetadata].
     */
    data class SureStream(val sureStreamAdMetadata: SureStreamAdMetadata) : TrackingVideoAdType()
}
