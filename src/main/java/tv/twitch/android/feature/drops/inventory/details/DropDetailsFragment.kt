/*
 * Shows the details of a single drop as a navigation-graph destination. The companion object
 * supplies the destination id, the argument bundle and the nav options. The injected presenter is
 * registered for lifecycle events in onCreate and then receives a fresh view delegate each time
 * the view is created. While the view exists, the fragment clears the custom header, switches the
 * toolbar to a back button only and hides bottom navigation; onDestroyView reverses each of these.
 */
package tv.twitch.android.feature.drops.inventory.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.ToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.drops.router.DropDetails
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider

class DropDetailsFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @JvmField
    @Inject
    var hasCollapsibleActionBar: HasCollapsibleActionBar? = null

    @Inject
    lateinit var presenter: DropDetailsPresenter

    companion object : NavigationResolver.NavGraphFragment<DropDetails> {
        override val destinationId: Int = tv.twitch.android.feature.drops.R.id.drop_details_fragment

        /**
         * The model travels under the key "parcelableDropDetailsModel", so the code reading these
         * arguments must use the same string.
         */
        override fun createBundle(destination: DropDetails): Bundle = bundleOf(
            "parcelableDropDetailsModel" to destination.dropDetailsModel
        )

        /**
         * Popping up to this same destination inclusively removes an existing drop details entry
         * first, so opening another drop replaces it rather than stacking a second one.
         */
        override fun navOptions(destination: DropDetails): NavOptions = navOptions {
            popUpTo(
                tv.twitch.android.feature.drops.R.id.drop_details_fragment,
                popUpToBuilder = {
                    this.inclusive = true
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected below are not called
        // for this fragment.
        setHasOptionsMenu(true)
        // Registering here, in onCreate, ties the presenter to the lifecycle before onCreateView
        // attaches its delegate.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem may return null, and the safe calls then skip that item; the result is that
        // only the Drops entry of these four is visible.
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Drops)?.isVisible = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The two hosts are nullable injections, so each step is skipped when its host is absent;
        // onDestroyView restores all three.
        getHasCustomizableHeader()?.clearCustomHeaderContainer()
        hasCollapsibleActionBar?.setToolbarMode(ToolbarMode.BACK_BUTTON_ONLY)
        hasBottomNavigation?.hideBottomNavigation()

        // A new delegate is built on every view creation, so a recreated view gets a freshly
        // attached delegate.
        val delegate = DropDetailsViewDelegate(inflater.context, container)
        presenter.attach(delegate)

        return delegate.contentView
    }

    override fun onDestroyView() {
        getHasCustomizableHeader()?.resetCustomHeaderContainer()
        hasCollapsibleActionBar?.setToolbarMode(ToolbarMode.DEFAULT)
        hasBottomNavigation?.showBottomNavigation()

        // Host chrome is restored before the base class tears down the view.
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the info item as handled; any other id is passed to the base
            // implementation.
            R.id.menu_info_drops -> {
                presenter.onInfoMenuItemSelected()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
