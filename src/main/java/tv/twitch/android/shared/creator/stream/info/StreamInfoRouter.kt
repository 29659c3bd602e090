/*
 * Opens the stream info dialog fragment for a channel, passing along the screen name, edit flag
 * and mode.
 */
package tv.twitch.android.shared.creator.stream.info

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter

class StreamInfoRouter @Inject constructor(private val fragmentRouter: IFragmentRouter) {
    fun showStreamInfo(
        activity: FragmentActivity,
        channelInfo: ChannelInfo,
        screenName: String?,
        isEdit: Boolean = false,
        mode: String? = null,
    ) {
        // The tag is built from the channel name, so dialogs for the same channel share one tag.
        fragmentRouter.showDialogFragmentIfEmpty(
                activity,
            StreamInfoFragment.create(channelInfo, screenName, isEdit, mode),
            StreamInfoFragment.buildTag(channelInfo.name)
        )
    }
}
