/*
 * Finds the player by type: a fragment counts as the player only when it implements
 * MiniPlayerHandler. Most methods look only at the router's current fullscreen fragment, while
 * minimizePlayerIfExists searches every fragment of the activity. A player fragment without that
 * interface is ignored by all of them. Removal is committed synchronously before the top fragment
 * is notified.
 */
package tv.twitch.android.shared.player.routing

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.player.visibility.PlayerVisibilityNotifier

/**
 * Helper class for abstracting the player as a shared resource
 */
class PlayerRouter @Inject constructor(private val fragmentRouter: IFragmentRouter) {

    /**
     * A fragment that is mid-removal, detached or not yet added counts as not visible, even though
     * it is the current fullscreen fragment.
     */
    fun isPlayerVisible(activity: FragmentActivity): Boolean {
        val currentFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        return currentFragment is MiniPlayerHandler
                && currentFragment.isRemoving.not()
                && currentFragment.isAdded
                && currentFragment.isDetached.not()
    }

    fun minimizePlayerIfExists(fragmentActivity: FragmentActivity) {
        // Searches all fragments in the manager, not just the fullscreen one, so a player covered
        // by another fragment is still shrunk; only the first match is shrunk.
        fragmentActivity.supportFragmentManager.fragments.filterIsInstance<MiniPlayerHandler>().firstOrNull()?.shrinkPlayer()
    }

    fun minimizePlayerIfVisible(fragmentActivity: FragmentActivity) {
        // Unlike minimizePlayerIfExists, this does nothing when the player is not the current
        // fullscreen fragment.
        val currentFragment = fragmentRouter.getCurrentFullscreenFragment(fragmentActivity)
        (currentFragment as? MiniPlayerHandler)?.shrinkPlayer()
    }

    /**
     *  This will destroy the player immediately
     *  Please don't use this unless you really know what you are doing
     *
     *  Should cover most cases using `PlayerVisibilityNotifier`
     */
    fun removePlayer(activity: FragmentActivity, notifier: PlayerVisibilityNotifier) {
        val playerFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        if (playerFragment is MiniPlayerHandler) {
            val fragmentTransaction = activity.supportFragmentManager
                .beginTransaction()
                .remove(playerFragment)
            // The commit runs immediately, so the player is already gone when PLAYER_CLOSED is
            // sent, and allowing state loss keeps the commit from throwing after state has been
            // saved.
            fragmentTransaction.commitNowAllowingStateLoss()
            notifier.notifyTopFragmentOfPlayer(TwitchFragment.VisibilityTransition.PLAYER_CLOSED)
        }
    }
}
