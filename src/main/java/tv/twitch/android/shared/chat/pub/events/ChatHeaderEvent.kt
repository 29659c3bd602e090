/*
 * Header events: a leaderboard button click, or a visibility change flag.
 */
package tv.twitch.android.shared.chat.pub.events

sealed class ChatHeaderEvent {
    object LeaderboardButtonClicked : ChatHeaderEvent()

    data class ChatHeaderVisibilityUpdated(val isVisible: Boolean) : ChatHeaderEvent()
}
