package tv.twitch.android.shared.verticals

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.Playable

/**
 * What the theatre launcher needs to open a vertical's item: the playable to show and the
 * impression info whose id, positions and nav tag go with it.
 */
interface TheatrePlayableProvider {
    val playable: Playable
    val trackingInfo: ItemImpressionTrackingInfo
}
