/*
 * Event pushed when a channel suggestion row is tapped, with its content and row position.
 */
package tv.twitch.android.search.ui.suggestion

import tv.twitch.android.shared.search.pub.model.SearchSuggestionContentModel

sealed class SuggestedChannelEvent {
    data class OnSuggestedChannelClicked(val model: SearchSuggestionContentModel.Channel, val position: Int) :
        SuggestedChannelEvent()
}
