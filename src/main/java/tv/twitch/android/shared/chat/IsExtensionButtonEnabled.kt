/*
 * Predicate that returns whether a leaderboard header state has its extension button enabled.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState

internal object IsExtensionButtonEnabled : (LeaderboardHeaderState) -> Boolean {
    override fun invoke(it: LeaderboardHeaderState): Boolean {
        return it.isExtensionButtonEnabled
    }
}
