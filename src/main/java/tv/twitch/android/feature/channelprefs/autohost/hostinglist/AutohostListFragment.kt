/*
 * Hosts the hosting list screen. The injected presenter is registered for lifecycle events in
 * onCreate. It is then given the inflated list view in onCreateView and the options menu's
 * delegate in onCreateOptionsMenu. The presenter must be injected before onCreate runs, since it
 * is used there.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.core.strings.R as CoreStringsR

class AutohostListFragment : TwitchDaggerFragment() {

    @Inject lateinit var presenter: AutohostListPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before any view exists lets the presenter follow lifecycle events from
        // creation onward.
        registerForLifecycleEvents(presenter)
        // Without this, onCreateOptionsMenu is never called and the edit menu item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.autohost_list_menu, menu)
        // The menu is inflated first, so the delegate can find the edit item in it.
        presenter.attachOptionsMenu(AutohostListMenuViewDelegate(requireActivity(), menu))
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = AutohostListViewDelegate(inflater.inflate(R.layout.fragment_autohost_list, container, false))
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onResume() {
        super.onResume()
        // Set each time the fragment resumes, not only once at creation.
        setPageTitle(CoreStringsR.string.hosting_list_title)
    }

    companion object {
    }
}
