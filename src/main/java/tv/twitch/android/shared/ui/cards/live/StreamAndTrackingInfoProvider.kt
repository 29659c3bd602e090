/*
 * Contract for a card item that exposes a stream model and, optionally, the impression tracking
 * and guest-star tracking details that go with it.
 */
package tv.twitch.android.shared.ui.cards.live

import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModelBase

interface StreamAndTrackingInfoProvider {
    val streamModel: StreamModelBase
    val trackingInfo: ItemImpressionTrackingInfo?
    val guestStarTrackingDetails: StreamGuestStarTrackingModel?
}
