/*
 * Adapts an Optional delegate to a MaybeSource via toMaybe, packaged as a singleton function
 * object usable where Rx expects a mapper.
 */
package tv.twitch.android.shared.leaderboards.webview

import io.reactivex.MaybeSource
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

internal object OptionalDelegateToMaybe : (Optional<LeaderboardsWebViewDelegate>) -> MaybeSource<out LeaderboardsWebViewDelegate> {
    override fun invoke(it: Optional<LeaderboardsWebViewDelegate>) = it.toMaybe()
}
