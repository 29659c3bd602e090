/*
 * Opens collection screens through fragment routing. A collection's items fragment or a channel's
 * collection list fragment is created, its model is put in a Bundle, and the result goes to the
 * fragment router. Items fragments get a per-collection tag and use addOrReturnToFragment. The
 * channel list uses one fixed tag and addOrRecreateFragment.
 */
package tv.twitch.android.feature.collections

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.collections.channel.CollectionsListForChannelFragment
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.CollectionsRouter
import tv.twitch.android.routing.routers.IFragmentRouter

class CollectionsRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : CollectionsRouter {

    override fun showCollections(activity: FragmentActivity, model: CollectionModel) {
        val fragment = CollectionItemsListFragment()
        // The tag appends the collection id, so id 42 gives "CollectionItemsListFragment42" and
        // each collection gets its own tag.
        val className = "CollectionItemsListFragment" + model.id
        val arguments = Bundle()
        arguments.putParcelable("collection", model)

        fragmentRouter.addOrReturnToFragment(activity, fragment, className, arguments)
    }

    override fun showCollectionsForChannel(activity: FragmentActivity, channelInfo: ChannelInfo) {
        val fragment = CollectionsListForChannelFragment()
        val arguments = Bundle()
        // "channelInfo" is the same key that CollectionsListForChannelFragment's createBundle
        // uses, so both routes hand the fragment its channel the same way.
        arguments.putParcelable("channelInfo", channelInfo)
        fragmentRouter.addOrRecreateFragment(activity, fragment, "CollectionsListFragmentTag", arguments)
    }
}
