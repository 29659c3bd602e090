/*
 * Shows the following screen, or adds it only when empty; either call takes a nullable bundle.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface FollowedRouter {
    fun addFollowingIfEmpty(activity: FragmentActivity, bundle: Bundle?)
    fun showFollowing(activity: FragmentActivity, bundle: Bundle?)
}
