/*
 * Hosts the browse screen as a fragment that hands its content and navigation work to injected
 * collaborators. In onCreate it registers the filterable content presenter and, if present, the
 * mini controller presenter for lifecycle events. onCreateView then builds a view delegate and
 * attaches it to that presenter. Back presses and options-menu callbacks pass straight to the
 * presenter and the menu helper. Each resume re-applies the page title according to the home tab
 * title experiment.
 */
package tv.twitch.android.feature.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper
import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter
import tv.twitch.android.shared.filterable.content.FilterableContentPresenter
import tv.twitch.android.shared.filterable.content.FilterableContentViewDelegate
import tv.twitch.android.util.Optional

class BrowseFragment : TwitchDaggerFragment(), DestinationProvider, BackPressListener {

    /**
     * Empty when the hosting activity cannot supply a Chromecast mini controller; see the module's
     * provider.
     */
    @Inject lateinit var twitchMinicontrollerPresenterOptional: Optional<TwitchMiniControllerPresenter>
    @Inject lateinit var presenter: FilterableContentPresenter
    @Inject lateinit var menuHelper: ViewerModeMenuHelper
    @Inject lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

    /**
     * This is the action bar instance that onResume uses to turn off the collapsible title.
     */
    @Inject
    lateinit var mHasCollapsibleActionBar: HasCollapsibleActionBar

    @Inject
    lateinit var mHomeTabPageTitleExperiment: HomeTabPageTitleExperiment

    override val destination = Destinations.Browse

    override fun onBackPressed(): Boolean {
        // Whatever the presenter reports is returned unchanged, so the presenter alone decides
        // whether the press was handled.
        return presenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration happens before onCreateView attaches a delegate, so the presenter is
        // already tracking the lifecycle when it gets its view.
        registerForLifecycleEvents(presenter)
        // Without this, the framework never calls the menu callbacks below.
        setHasOptionsMenu(true)

        twitchMinicontrollerPresenterOptional.ifPresent { p -> registerForLifecycleEvents(p) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper.inflate(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // tabLayout only acts as a precondition here and is not passed to the delegate; when it is
        // null the view is never built and creation fails.
        return tabLayout?.let {
            val delegate = FilterableContentViewDelegate(inflater.context, container)
            presenter.attach(delegate)

            delegate.contentView
        } ?: throw IllegalStateException("Browse must have a tab layout")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return menuHelper.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menuHelper.onPrepareMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not once, so the title follows the experiment each time the
        // screen comes back.
        if (mHomeTabPageTitleExperiment.shouldRemoveHomeFragmentTitles()) {
            mHasCollapsibleActionBar.disableCollapsibleActionBarTitle()
            removePageTitle()
        } else {
            setPageTitle(R.string.nav_title_browse)
        }
    }

    companion object
}
