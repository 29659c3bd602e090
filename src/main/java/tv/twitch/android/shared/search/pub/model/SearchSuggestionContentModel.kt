/*
 * Defines four kinds of search suggestion content: a plain query, a direct jump to a channel by
 * name, a category, or a channel with its live state. Every case overrides suggestionTrackingInfo,
 * so any suggestion can be passed where a SuggestionTrackingProvider is expected.
 */
package tv.twitch.android.shared.search.pub.model

import tv.twitch.android.models.GameModel
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.search.SuggestionTrackingInfo
import tv.twitch.android.shared.search.pub.SuggestionTrackingProvider

sealed class SearchSuggestionContentModel : SuggestionTrackingProvider {
    data class SuggestedQuery(
        val query: String,
        override val suggestionTrackingInfo: SuggestionTrackingInfo
    ) : SearchSuggestionContentModel()

    data class DirectToChannel(
        val channelName: String,
        override val suggestionTrackingInfo: SuggestionTrackingInfo
    ) : SearchSuggestionContentModel()

    /**
     * Category stores its own id and box art URL beside the full GameModel.
     */
    data class Category(
        val id: String,
        val boxArtUrl: String,
        val game: GameModel,
        override val suggestionTrackingInfo: SuggestionTrackingInfo
    ) : SearchSuggestionContentModel()

    /**
     * The live flag is kept apart from the ChannelModel.
     */
    data class Channel(
        val id: String,
        val channel: ChannelModel,
        val isCurrentlyLive: Boolean,
        override val suggestionTrackingInfo: SuggestionTrackingInfo
    ) : SearchSuggestionContentModel()
}
