/*
 * Provides the same two collection routes as CollectionsRouterImpl, but passes each request to the
 * Navigator as a destination object carrying the collection or channel. No Bundle or fragment tag
 * is built here.
 */
package tv.twitch.android.feature.collections

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.CollectionsRouter

class ViewerLandingCollectionsRouter @Inject constructor(
    private val navigator: Navigator
) : CollectionsRouter {

    override fun showCollections(activity: FragmentActivity, model: CollectionModel) {
        navigator.navigateTo(activity, NavigationDestination.CollectionVideosList(model))
    }

    override fun showCollectionsForChannel(activity: FragmentActivity, channelInfo: ChannelInfo) {
        // CollectionsListForChannelFragment's companion resolves this destination and builds its
        // bundle.
        navigator.navigateTo(activity, NavigationDestination.ChannelCollectionsList(channelInfo))
    }
}
