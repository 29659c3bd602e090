package tv.twitch.android.feature.forced.updates.pub

import androidx.fragment.app.FragmentActivity

/**
 * Router to display forced-update dialog
 */
interface ForcedUpdateRouter {
    /**
     * Show forced update dialog for current user
     *
     * @param activity Fragment activity needed to display forced update dialog
     */
    fun showForcedUpdate(activity: FragmentActivity)
}
