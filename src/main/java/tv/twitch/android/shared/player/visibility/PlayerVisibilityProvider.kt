package tv.twitch.android.shared.player.visibility

import androidx.fragment.app.FragmentActivity

/**
 * Interface for retrieving player visibility
 */
interface PlayerVisibilityProvider {

    /**
     * @param activity The Fragment Activity where the player may be "hosted"
     * @return True if the player is currently visible/hosted within [activity]
     */
    fun isPlayerVisible(activity: FragmentActivity): Boolean
}
