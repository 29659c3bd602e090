/*
 * Shows the referral link screen from the given FragmentActivity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface ReferralLinkRouter {
    fun showReferralLink(activity: FragmentActivity)
}
