/*
 * Adapts the optional player into a MaybeSource with the toMaybe extension, so a reactive chain
 * can continue from the player through a Maybe.
 */
package tv.twitch.android.feature.discovery.feed.item

import io.reactivex.MaybeSource

import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

/**
 * Purpose: Convert the optional player into a Maybe
 */
internal object OptionalToMaybeMapper : (Optional<out TwitchPlayer>) -> MaybeSource<out TwitchPlayer> {
    override fun invoke(it: Optional<out TwitchPlayer>): MaybeSource<out TwitchPlayer> {
        return it.toMaybe()
    }
}
