/*
 * Shortcut kinds of feed panel card, each with a defaulted, overridable string id.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class ShortcutCardType : CreatorHomeFeedPanelCardType() {
    abstract val cardId: String

    /**
     * These ids carry no shortcut prefix.
     */
    data class PostStreamSchedule(override val cardId: String = "post_your_stream_schedule") : ShortcutCardType()
    data class EditStreamInfo(override val cardId: String = "edit_your_next_stream_info") : ShortcutCardType()
}
