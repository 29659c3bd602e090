/*
 * Hosts the schedule management screen: the injected presenter is registered for lifecycle events
 * once, and each time the view is created a new view delegate is inflated and attached to it.
 * While resumed, the fragment hides bottom navigation, turns off the collapsible action bar title,
 * sets the page title and shows only a back button. onDestroyView reverses each of these changes.
 * Every item from the menu item provider is hidden whenever the options menu is built.
 */
package tv.twitch.android.feature.schedule.management.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.FragmentToolbarMode
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider

class ScheduleManagementFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: ScheduleManagementPresenter

    @Inject
    lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    @JvmField
    @Inject
    var hasBottomNavigation: HasBottomNavigation? = null

    @Inject
    lateinit var menuItemProvider: PrimaryFragmentActivityMenuItemProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this, onCreateOptionsMenu is not called, and the provider's menu items would
        // stay visible on this screen.
        setHasOptionsMenu(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter has to be injected before this point, because reading an unset lateinit
        // property throws.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuItemProvider.hideAll(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = ScheduleManagementViewDelegate(inflater, container)
        // A new delegate is built for every view creation, so after a view is recreated the
        // presenter is attached to the new views.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        // Restores the defaults that onResume changed, so the next screen does not inherit a
        // hidden bottom bar or a back-only toolbar; bottom navigation may not be injected, and
        // then it is skipped.
        hasCollapsibleActionBar.enableCollapsibleActionBarTitle()
        hasBottomNavigation?.showBottomNavigation()
        setToolbarMode(FragmentToolbarMode.DEFAULT)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so these changes are applied again when the user comes back
        // from another screen.
        hasCollapsibleActionBar.disableCollapsibleActionBarTitle()
        hasBottomNavigation?.hideBottomNavigation()
        setPageTitle(R.string.schedule_management_menu_title)
        setToolbarMode(FragmentToolbarMode.BACK_BUTTON_ONLY)
    }

    companion object {
    }
}
