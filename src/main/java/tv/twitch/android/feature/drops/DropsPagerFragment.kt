/*
 * Hosts the drops pager inside an activity that supplies the tab layout. While shown, it adjusts
 * that activity's menu, title and bottom navigation, and it hands the tab layout to a
 * DropsPagerViewDelegate that the injected DropsPagerPresenter fills with pages. The presenter is
 * registered for lifecycle events in onCreate, before onCreateView attaches a view to it. The
 * bottom navigation hidden in onCreateView is shown again in onDestroyView.
 */
package tv.twitch.android.feature.drops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider

class DropsPagerFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: DropsPagerPresenter

    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    /**
     * This field is nullable, so when nothing is injected the hide and show calls are skipped.
     */
    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call is needed for onCreateOptionsMenu and onOptionsItemSelected to run for this
        // fragment.
        setHasOptionsMenu(true)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Notifications, social and search are hidden while drops stays visible, and an item that
        // findItem does not find is skipped.
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.NotificationMenuItem)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Social)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Search)?.isVisible = false
        menuItemProvider.findItem(menu, PrimaryFragmentActivityMenuItemProvider.Item.Drops)?.isVisible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasCustomizableHeader?.resetCustomHeaderContainer()
        setPageTitle(tv.twitch.android.core.strings.R.string.drops_page_title)
        hasBottomNavigation?.hideBottomNavigation()
        val rootView = LayoutInflater.from(context).inflate(R.layout.inventory_pager_view, container, false)
        val viewDelegate = DropsPagerViewDelegate(
            root = rootView,
            tabLayout = tabLayout ?: throw IllegalStateException("Activity must have a tab layout")
        )
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        hasBottomNavigation?.showBottomNavigation()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the drops info item is handled here, by having the presenter open the help page in
        // a browser.
        return if (item.itemId == tv.twitch.android.core.resources.R.id.menu_info_drops) {
            presenter.onInfoMenuItemSelected()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object
}
