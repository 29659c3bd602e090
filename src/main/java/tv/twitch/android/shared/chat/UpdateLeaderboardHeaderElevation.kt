/*
 * Boolean callback that passes whether chat is scrolled to the delegate's leaderboard header
 * elevation update.
 */
package tv.twitch.android.shared.chat

internal class UpdateLeaderboardHeaderElevation(
    private val chatViewDelegate: ChatViewDelegate
) : (Boolean) -> Unit {
    override fun invoke(isScrolled: Boolean) {
        chatViewDelegate.updateLeaderboardHeaderElevation(isScrolled)
    }
}
