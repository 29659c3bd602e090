/*
 * Carries the data one stream card is drawn from: the stream, optional guest star details and
 * tracking, display options, and a mutable selection flag.
 */
package tv.twitch.android.shared.ui.cards.live

import android.graphics.Rect
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamGuestStarDetailsModel
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModelBase

/**
 * guestStarTrackingDetails defaults to the guest details' own trackingInfo, so omitting both
 * leaves it null. isSelected is the only field that can change after construction.
 */
class StreamRecyclerItemViewModel(
    override val streamModel: StreamModelBase,
    val guestStarDetailsModel: StreamGuestStarDetailsModel? = null,
    override val guestStarTrackingDetails: StreamGuestStarTrackingModel? = guestStarDetailsModel?.trackingInfo,
    override val trackingInfo: ItemImpressionTrackingInfo? = null,
    val autoplay: Boolean = false,
    val videoThumbnailMargin: Rect = Rect(),
    val widthPixels: Int? = null,
    val showBottomView: Boolean = true,
    var isSelected: Boolean = false
) : StreamAndTrackingInfoProvider
