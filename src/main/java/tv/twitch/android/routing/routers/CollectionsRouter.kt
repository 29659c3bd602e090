/*
 * Shows collections either for one CollectionModel or for a whole channel, given its ChannelInfo.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.channel.ChannelInfo

interface CollectionsRouter {
    fun showCollections(activity: FragmentActivity, model: CollectionModel)
    fun showCollectionsForChannel(activity: FragmentActivity, channelInfo: ChannelInfo)
}
