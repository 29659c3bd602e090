/*
 * Hosts the channel collections list screen. The injected presenter is registered for lifecycle
 * events on attach. onCreateView builds a content list with a no-results empty state, points it at
 * the channel recycler id and attaches it to the presenter, and onResume sets the page title. The
 * companion maps ChannelCollectionsList destinations to this fragment inside the collections
 * navigation graph, passing the channel under "channelInfo".
 */
package tv.twitch.android.feature.collections.channel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.collections.R as CollectionsR
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class CollectionsListForChannelFragment : TwitchDaggerFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mPresenter is lateinit, so it must already be injected when this runs or the access
        // throws.
        registerForLifecycleEvents(mPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bodyId = StringsR.string.landing_generic_no_results
        val descriptionId = StringsR.string.channel_no_collections
        // The empty state shows the generic no-results text with a no-collections description;
        // every other config field is passed as 0 or null.
        val config = NoContentConfig(
            0, null, getString(bodyId), 0, getString(descriptionId),
            0, null, 0, null, null, 0
        )
        val contentListViewDelegate = ContentListViewDelegate.createCustom(
            inflater, container, emptyStateConfig = config, disablePredictiveAnimations = false
        )
        contentListViewDelegate.setGridViewId(R.id.collection_list_for_channel_recycler)
        // Each onCreateView builds a new list delegate and attaches it, so the presenter always
        // works with the view this fragment is currently showing.
        mPresenter.attachViewDelegate(contentListViewDelegate)
        return contentListViewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(StringsR.string.collections)
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ChannelCollectionsList> {

        override val destinationId: Int
            get() = CollectionsR.id.collection_list_for_channel_fragment

        override val navGraphId: Int? get() {
            return CollectionsR.navigation.collections_navigation
        }

        override fun afterNavigate(controller: NavController, destination: NavigationDestination.ChannelCollectionsList) {
            super.afterNavigate(controller, destination)
        }

        override fun onNavigate(destination: NavigationDestination.ChannelCollectionsList) {
            super.onNavigate(destination)
        }

        /**
         * The key matches the one CollectionsRouterImpl puts in its Bundle, so the fragment reads
         * its channel the same way whichever router opened it.
         */
        override fun createBundle(destination: NavigationDestination.ChannelCollectionsList): Bundle {
            return bundleOf(
                "channelInfo" to destination.channel
            )
        }

        override fun navOptions(destination: NavigationDestination.ChannelCollectionsList) =
            navOptions {
                // Pops back past any existing instance of this destination so channel lists do not
                // stack up.
                popUpTo(CollectionsR.id.collection_list_for_channel_fragment) {
                    inclusive = true
                }
            }
    }

    /**
     * Field-injected and needed from onAttach on, since both onAttach and onCreateView use it.
     */
    @Inject
    internal lateinit var mPresenter: CollectionsListForChannelPresenter
}
