package tv.twitch.android.feature.browse.vertical

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.shared.verticals.TheatrePlayableProvider

/**
 * A live stream card of a vertical, opened in theatre with the card's impression info.
 */
data class TheatrePlayableProviderForStream(
    override val playable: StreamModelBase,
    override val trackingInfo: ItemImpressionTrackingInfo
) : TheatrePlayableProvider
