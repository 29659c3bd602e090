/*
 * A second host for the drops pager that inflates its own layout, with its own tab layout and
 * toolbar, instead of using the activity's. The companion registers it as the navigation-graph
 * destination for DropsPager. onViewCreated builds the DropsPagerViewDelegate from the inflated
 * view and attaches it to the injected presenter.
 */
package tv.twitch.android.feature.drops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver

class ViewerLandingDropsPagerFragment : TwitchDaggerFragment() {
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.DropsPager> {
        override val destinationId: Int
            get() = R.id.drops_pager_fragment
        override val navGraphId: Int?
            get() = R.navigation.drops_navigation

        /**
         * Before navigating, any existing drops pager entry is popped, this destination included,
         * so repeated navigation leaves only one copy on the back stack.
         */
        override fun navOptions(destination: NavigationDestination.DropsPager): NavOptions? = navOptions {
            popUpTo(R.id.drops_pager_fragment) {
                inclusive = true
            }
        }
    }
    @Inject lateinit var presenter: DropsPagerPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.viewer_landing_inventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.findViewById<TabLayout>(tv.twitch.android.shared.ui.elements.R.id.sliding_tabs)
        val toolbar = view.findViewById<Toolbar>(R.id.inventory_view_pager_toolbar)
        val viewDelegate = DropsPagerViewDelegate(
            root = view,
            tabLayout = tabLayout,
        )
        presenter.attach(viewDelegate)
        // The toolbar's back button pops the parent fragment manager's back stack.
        toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

}
