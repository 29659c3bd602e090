/*
 * Shows and hides the stream manager for a ChannelInfo, and extras defaults to a new empty Bundle.
 * A Boolean query tells whether back presses should go through this router.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.channel.ChannelInfo

interface StreamManagerRouter {
    fun hideStreamManager(activity: FragmentActivity)
    fun shouldUseRouterForBackPress(activity: FragmentActivity): Boolean
    fun showStreamManager( activity: FragmentActivity, channelInfo: ChannelInfo, medium: String?, extras: Bundle = Bundle() )
}
