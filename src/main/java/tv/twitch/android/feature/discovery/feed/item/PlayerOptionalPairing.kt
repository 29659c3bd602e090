/*
 * Joins the optional player with the optional view into one pair. The player's value is taken out
 * and wrapped again with Optional.of, so the pair's first element has the invariant type
 * Optional<TwitchPlayer> instead of Optional<out TwitchPlayer>.
 */
package tv.twitch.android.feature.discovery.feed.item

import kotlin.Pair

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.util.Optional

/**
 * Purpose: Pair the optional player with the optional view
 */
internal object PlayerOptionalPairing :
        (Optional<out TwitchPlayer>, Optional<FeedContentItemViewDelegate>) -> Pair<Optional<TwitchPlayer>, Optional<FeedContentItemViewDelegate>> {
    override fun invoke(
        optionalPlayer: Optional<out TwitchPlayer>,
        viewOptional: Optional<FeedContentItemViewDelegate>
    ): Pair<Optional<TwitchPlayer>, Optional<FeedContentItemViewDelegate>> {
        return Pair(Optional.of(optionalPlayer.get()), viewOptional)
    }
}
