/*
 * Pauses the player while the explicit-signals dialog is visible and calls start when it hides, so
 * playback resumes on hide even if the player was paused before the dialog opened.
 */
package tv.twitch.android.feature.discovery.feed.item

import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.shared.player.core.TwitchPlayer

/**
 * Purpose: Pause the player while the dialog is visible
 */
internal class DialogVisibilityHandler(
    private val player: TwitchPlayer
) : (DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange) -> Unit {
    override fun invoke(change: DiscoveryFeedExplicitSignalsEvent.DialogVisibilityChange) {
        if (change.isVisible) {
            player.pause()
        } else {
            player.start()
        }
    }
}
