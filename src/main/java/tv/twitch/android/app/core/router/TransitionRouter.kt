/*
 * Contract for dismissing a transition shown on the given fragment activity.
 */
package tv.twitch.android.app.core.router

import androidx.fragment.app.FragmentActivity

interface TransitionRouter {
    fun dismissTransition(activity: FragmentActivity)
}
