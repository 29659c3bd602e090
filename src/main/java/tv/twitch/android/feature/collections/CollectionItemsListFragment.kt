/*
 * Screen listing the videos of one collection. Its companion registers it as a navigation
 * destination and puts the destination's collection model into the arguments bundle under the key
 * collection. The fragment only hosts the injected presenter in a plain FrameLayout and sets the
 * page title from the injected collection model.
 */
package tv.twitch.android.feature.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.models.CollectionModel
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

class CollectionItemsListFragment : TwitchDaggerFragment() {
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.CollectionVideosList> {
        override val destinationId: Int = R.id.collection_items_list_fragment

        override fun createBundle(destination: NavigationDestination.CollectionVideosList): Bundle {
            return bundleOf("collection" to destination.model)
        }

        override fun navOptions(destination: NavigationDestination.CollectionVideosList): NavOptions {
            return navOptions {
                // Popping up to this destination inclusively removes any existing instance of this
                // screen from the back stack first. Opening another collection from here therefore
                // replaces the current one instead of stacking on it.
                popUpTo(destinationId) { inclusive = true }
            }
        }
    }

    @Inject
    @field:Named("collection")
    lateinit var mCollectionModel: CollectionModel

    @Inject
    lateinit var mPresenter: CollectionItemsListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering in onCreate, before any view exists, lets the presenter follow the fragment
        // lifecycle from the start.
        registerForLifecycleEvents(mPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegateContainer = FrameLayout(requireActivity())
        // The container must be set before show so the presenter has somewhere to attach its view.
        // A new FrameLayout is created each time the view is recreated.
        mPresenter.setViewDelegateContainer(viewDelegateContainer.toContainer())
        mPresenter.show()
        return viewDelegateContainer
    }

    override fun onResume() {
        super.onResume()

        // The title is applied on every resume; a null title leaves the page title as it is.
        mCollectionModel.title?.let { setPageTitle(it) }
    }
}
