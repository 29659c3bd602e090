/*
 * Declares one routing call, keyed only on the host activity, for the education screen about
 * enabling two-factor authentication.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface TwoFactorAuthRouter {
    fun showEnableTwoFactorAuthenticationEducation(fragmentActivity: FragmentActivity)
}
