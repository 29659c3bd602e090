/*
 * Declares a single call that opens the whispers list from an activity.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface WhispersListRouter {
    fun showWhispersList(activity: FragmentActivity)
}
