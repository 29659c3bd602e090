/*
 * Shows one browse vertical as a single-column list, with the injected presenter doing the loading
 * and binding. onCreate ties the presenter to the fragment lifecycle and turns on the options
 * menu; onCreateView builds the list view delegate and attaches it to the presenter; onResume sets
 * the page title. Menu inflation, preparation and item handling all go to the viewer mode menu
 * helper.
 */
package tv.twitch.android.feature.browse.vertical

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig

class BrowseVerticalFragment : TwitchDaggerFragment(), DestinationProvider {
    companion object

    @Inject
    lateinit var menuHelper: ViewerModeMenuHelper

    @Inject
    lateinit var presenter: BrowseVerticalPresenter

    /**
     * The page title comes from this injected named string, not from the fragment's arguments.
     */
    @Inject
    @field:Named("verticalDisplayTitle")
    internal lateinit var verticalDisplayTitle: String

    override val destination: Destinations
        get() = Destinations.Vertical

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets the presenter receive this fragment's lifecycle events.
        registerForLifecycleEvents(presenter)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and the
        // helper never inflates its menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper.inflate(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val delegate = ContentListViewDelegate.createCustom(
            inflater,
            container,
            ListViewDelegateConfig.custom(
                decoration = ListOrGridSpacingItemDecoration(inflater.context),
                spanCountStrategy = SpanCountStrategy.singleColumn
            )
        ).apply {
            // Gives the list's recycler a fixed view id.
            setGridViewId(R.id.browse_vertical_list_recycler)
        }
        // The presenter gets the delegate before its view is returned, so it can bind content to
        // it.
        presenter.attachViewDelegate(delegate)
        return delegate.contentView
    }

    /**
     * The helper's result decides whether the selection counts as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = menuHelper.onOptionsItemSelected(item)

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menuHelper.onPrepareMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so the title returns when coming back to this fragment.
        setPageTitle(verticalDisplayTitle)
    }
}
