/*
 * Events from direct-to-channel suggestion rows; a click carries the suggestion model and the
 * row's position.
 */
package tv.twitch.android.search.ui.suggestion

import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

sealed class DirectToChannelEvent {

    data class OnDirectToChannelClicked(
            val model: SearchSuggestionContentModel.DirectToChannel,
            val position: Int
    ) : DirectToChannelEvent()
}
