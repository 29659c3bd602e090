package tv.twitch.android.shared.leaderboards.webview

import tv.twitch.android.shared.leaderboards.webview.LeaderboardsWebViewPresenter.Action

/** Convenience for pairing a specific [action] with an upcoming [LeaderboardsWebViewDelegate]. */
internal class ActionPairer(private val action: Action) : (LeaderboardsWebViewDelegate) -> Pair<Action, LeaderboardsWebViewDelegate> {
    /**
     * Each delegate that arrives is paired with the same fixed action given at construction.
     */
    override fun invoke(view: LeaderboardsWebViewDelegate): Pair<Action, LeaderboardsWebViewDelegate> = action to view
}
