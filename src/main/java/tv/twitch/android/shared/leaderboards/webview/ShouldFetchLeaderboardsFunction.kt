/*
 * Lets one presenter's shouldFetchLeaderboards check be passed around as a plain (ChatBroadcaster)
 * -> Boolean, bound to that presenter instance.
 */
package tv.twitch.android.shared.leaderboards.webview

import tv.twitch.android.models.chat.ChatBroadcaster

/** Function wrapper around [LeaderboardsWebViewPresenter.shouldFetchLeaderboards]. */
internal class ShouldFetchLeaderboardsFunction(
    private val receiver: LeaderboardsWebViewPresenter
) : (ChatBroadcaster) -> Boolean {
    override fun invoke(broadcaster: ChatBroadcaster): Boolean {
        return receiver.shouldFetchLeaderboards(broadcaster)
    }
}
