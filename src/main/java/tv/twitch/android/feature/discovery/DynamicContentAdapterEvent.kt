/*
 * Defines the closed set of user interactions a dynamic content list can raise, each variant
 * carrying what is needed to act on it and, for most, tracking info for the touched item. Because
 * the class is sealed, an exhaustive `when` over it needs no else branch, so adding a variant
 * forces such handlers to change.
 */
package tv.twitch.android.feature.discovery

import android.view.View
import tv.twitch.android.models.DynamicContentTrackingInfo
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.Playable
import tv.twitch.android.models.VerticalSelectorModel
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.shared.ui.cards.game.GameViewModel

sealed class DynamicContentAdapterEvent {
    data class TagClicked(
        val trackingInfo: DynamicContentTrackingInfo,
        val contentType: FilterableContentType,
        val tag: Tag
    ) : DynamicContentAdapterEvent()

    data class ChannelAvatarClicked(
        val trackingInfo: DynamicContentTrackingInfo,
        val channelName: String
    ) : DynamicContentAdapterEvent()

    /**
     * `transitionView` may be null, while `position` and `displayedTags` record where the item sat
     * and which tags it showed.
     */
    data class PlayableContentClicked(
        val trackingInfo: DynamicContentTrackingInfo,
        val theatreItem: Playable,
        val transitionView: View?,
        val position: Int,
        val displayedTags: List<Tag>
    ) : DynamicContentAdapterEvent()

    data class BrowseVerticalClicked(
        val verticalSelectorModel: VerticalSelectorModel
    ) : DynamicContentAdapterEvent()

    /**
     * Unlike the other click events, this one carries `ItemImpressionTrackingInfo` rather than
     * `DynamicContentTrackingInfo`.
     */
    data class GameClicked(
        val trackingInfo: ItemImpressionTrackingInfo,
        val game: GameViewModel
    ) : DynamicContentAdapterEvent()

    data class MoreOptionsBottomSheetRequested(
        val recommendation: RecommendationInfo
    ) : DynamicContentAdapterEvent()
}
