/*
 * Switches between the stream-controls settings screens inside the given activity through the
 * shared fragment router, using a fixed tag for each screen.
 */
package tv.twitch.android.broadcast.gamebroadcast

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.settings.StreamControlsMainSettingsFragment
import tv.twitch.android.broadcast.gamebroadcast.settings.messages.MessageBubblesSettingsFragment
import tv.twitch.android.routing.routers.IFragmentRouter

class StreamControlsSettingsRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter
) {
    fun showMessageBubbleSettings() {
        // A new fragment is built on every call, and the router is asked to add or recreate it
        // under this tag.
        fragmentRouter.addOrRecreateFragment(
            activity,
            MessageBubblesSettingsFragment(),
            "MessageBubbleSettingsFragmentTag",
            null
        )
    }

    fun showStreamControlsMainSettings() {
        // The main settings screen is added without a back-stack entry, so Back does not pop it
        // off.
        fragmentRouter.addDefaultFragmentWithoutBackStack(
            activity,
            StreamControlsMainSettingsFragment(),
            "StreamControlsMainSettingsFragmentTag"
        )
    }
}
