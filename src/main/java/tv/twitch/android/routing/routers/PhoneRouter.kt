/*
 * Navigates to phone verification from the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface PhoneRouter {
    fun navigateToPhoneVerification(activity: FragmentActivity)
}
