/*
 * Hosts a dynamic content list whose work is delegated to a presenter. The base class registers
 * that presenter for lifecycle events in `onCreate`. In `onCreateView` it builds a list view
 * delegate with per-section grid spans and an empty-state message, then hands it to the presenter.
 * Scroll-to-top requests go to the same presenter. The Discovery subclass injects the presenter,
 * passes options-menu callbacks to a menu helper and sets the page title on every resume. An
 * experiment decides whether that title is shown or removed.
 */
package tv.twitch.android.feature.discovery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.fragments.ScrollableTab
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.provider.experiments.helpers.HomeTabPageTitleExperiment
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DestinationProvider
import tv.twitch.android.routing.routers.menu.ViewerModeMenuHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

abstract class DynamicContentFragment : TwitchDaggerFragment(), ScrollableTab {
    /**
     * The concrete fragment for the Discover destination, reported through `DestinationProvider`.
     */
    class Discovery : DynamicContentFragment(), DestinationProvider {
        @Inject
        lateinit var hasCollapsibleActionBar: HasCollapsibleActionBar

        @Inject
        lateinit var homeTabPageTitleExperiment: HomeTabPageTitleExperiment

        @Inject
        lateinit var menuHelper: ViewerModeMenuHelper

        /**
         * The base `onCreate` reads this lateinit property, so it must be injected by then or
         * Kotlin throws `UninitializedPropertyAccessException`.
         */
        @Inject
        override lateinit var presenter: DynamicContentPresenter

        override val destination: Destinations
            get() = Destinations.Discover

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Without this flag the fragment's options-menu callbacks below are not invoked.
            setHasOptionsMenu(true)
        }

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            super.onCreateOptionsMenu(menu, inflater)
            menuHelper.inflate(menu, inflater)
        }

        override fun onOptionsItemSelected(item: MenuItem) = menuHelper.onOptionsItemSelected(item)

        override fun onPrepareOptionsMenu(menu: Menu) {
            super.onPrepareOptionsMenu(menu)
            menuHelper.onPrepareMenu(menu)
        }

        override fun onResume() {
            super.onResume()

            // This runs on each resume, so the title state is re-applied whenever the fragment
            // returns to the foreground. When titles are removed, the collapsible action bar title
            // is disabled as well.
            if (homeTabPageTitleExperiment.shouldRemoveHomeFragmentTitles()) {
                hasCollapsibleActionBar.disableCollapsibleActionBarTitle()
                removePageTitle()
            } else {
                setPageTitle(StringsR.string.discover_tab_title)
            }
        }

        companion object {
        }
    }

    abstract val presenter: DynamicContentPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here ties the presenter to this fragment's lifecycle before any view exists.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        // Shown by the list delegate when there is no content to display.
        val noContentConfig = NoContentConfig(R.drawable.notlikethis, title = context.getString(StringsR.string.content_list_empty_header), body = context.getString(StringsR.string.content_list_empty))
        // `SpanCountStrategy.PerSection` means span counts come from each section rather than one
        // fixed grid width.
        val contentListViewDelegate = ContentListViewDelegate.createCustom(
            layoutInflater,
            container,
            ListViewDelegateConfig.custom(
                ListOrGridSpacingItemDecoration(context),
                SpanCountStrategy.PerSection, 1
            ),
            noContentConfig
        )
        contentListViewDelegate.setGridViewId(R.id.dynamic_content_recycler)
        // Each call to `onCreateView` builds a new delegate, so the presenter is re-attached
        // whenever the view is recreated.
        presenter.attachViewDelegate(contentListViewDelegate)
        return contentListViewDelegate.contentView
    }

    override fun scrollToTop() {
        presenter.scrollToTop()
    }
}
