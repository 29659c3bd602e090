/*
 * Opens the stream info editor for the injected channel from the injected activity. It passes the
 * screen name bound under "screenName" and a fixed true flag to StreamInfoRouter.
 */
package tv.twitch.android.feature.creator.quick.action.edit.stream.info

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.creator.stream.info.StreamInfoRouter

class CreatorQuickActionEditStreamInfoRouter @Inject constructor(
    private val streamInfoRouter: StreamInfoRouter,
    private val activity: FragmentActivity,
    private val channelInfo: ChannelInfo,
    @Named("screenName")
    private val screenName: String
) {
    fun goToEditStreamInfo() {
        streamInfoRouter.showStreamInfo(activity, channelInfo, screenName, true)
    }
}
