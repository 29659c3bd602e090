/*
 * Shows, hides and answers back-press questions for the stream manager fragment through the
 * fragment router. It acts only when the current fullscreen fragment is a `StreamManagerFragment`.
 */
package tv.twitch.android.feature.stream.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.StreamManagerRouter

class StreamManagerRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : StreamManagerRouter {
    override fun hideStreamManager(activity: FragmentActivity) {
        val currentTopFragment = fragmentRouter.getCurrentFullscreenFragment(activity)
        // Any other top fragment leaves the stack untouched.
        if (currentTopFragment is StreamManagerFragment) {
            // `commitNow` removes the fragment synchronously, and `allowStateLoss` lets this
            // succeed even after the activity has saved its state.
            activity.supportFragmentManager.commitNow(allowStateLoss = true) {
                remove(currentTopFragment)
            }
        }
    }

    override fun shouldUseRouterForBackPress(activity: FragmentActivity): Boolean {
        // True only while the stream manager is the current fullscreen fragment.
        return fragmentRouter.getCurrentFullscreenFragment(activity) is StreamManagerFragment
    }

    override fun showStreamManager(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        medium: String?,
        extras: Bundle
    ) {
        val fragment = StreamManagerFragment()
        // The tag is built from the channel name, so `addOrReturnToFragment` can return to an
        // existing stream manager for the same channel instead of adding a new one.
        val tag = StreamManagerFragment.buildTag(channelInfo.name)
        // The caller's bundle is modified in place. A null medium leaves the "medium" key unset
        // rather than storing null.
        extras.apply {
            putParcelable("channelInfo", channelInfo)
            medium?.let { putString("medium", it) }
        }
        fragmentRouter.addOrReturnToFragment(activity, fragment, tag, extras)
    }
}
