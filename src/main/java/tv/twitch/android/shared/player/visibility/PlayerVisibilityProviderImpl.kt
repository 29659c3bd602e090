/*
 * Answers whether the player is shown in a given activity by passing the question straight to the
 * injected PlayerRouter.
 */
package tv.twitch.android.shared.player.visibility

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.shared.player.routing.PlayerRouter

/**
 * Wraps PlayerRouter in order to expose player visibility information
 */
class PlayerVisibilityProviderImpl @Inject constructor(private val playerRouter: PlayerRouter) : PlayerVisibilityProvider {
    /**
     * Adds no caching or logic of its own.
     */
    override fun isPlayerVisible(activity: FragmentActivity): Boolean = playerRouter.isPlayerVisible(activity)
}
