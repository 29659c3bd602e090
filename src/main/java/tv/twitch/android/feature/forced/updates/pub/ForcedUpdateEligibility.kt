package tv.twitch.android.feature.forced.updates.pub

import androidx.fragment.app.FragmentActivity

/**
 * At entry points requiring a check for forced app update entitlement, use this interface if appropriate
 */
interface ForcedUpdateEligibility {
    /**
     * perform version code validation `before` running `showForcedUpdateIfEligible`
     *
     * @param versionCode version code of the current user's twitch app
     *
     * @return `true` if version code passes validation check
     * */
    fun isVersionCodeAllowed(versionCode: Int): Boolean

    /**
     * Check current user entitlement and show dialog if appropriate.
     *
     * @param activity Fragment activity needed to display forced update dialog
     *
     * @return `true` if forced update dialog is shown to user, `false` otherwise
     */
    fun showForcedUpdateIfEligible(activity: FragmentActivity): Boolean
}
