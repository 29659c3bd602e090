/*
 * Opens the main search screen and starts the page-load latency measurement, so the timing
 * includes the fragment transaction.
 */
package tv.twitch.android.search.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SearchRouter
import tv.twitch.android.search.SearchFragment
import tv.twitch.android.shared.search.SearchLatencyTracker

class SearchRouterImpl @Inject constructor(
    private val searchTracker: SearchLatencyTracker,
    private val fragmentRouter: IFragmentRouter
) : SearchRouter {

    override fun showSearch(fragmentActivity: FragmentActivity, bundle: Bundle) {
        // Start tracking the search page load latency before the fragment is shown
        searchTracker.startPageLoadLatency()
        val searchFragment = SearchFragment()
        // A new fragment is built on each call, but under the fixed tag an existing search screen
        // is returned to rather than stacked again.
        fragmentRouter.addOrReturnToFragment(fragmentActivity, searchFragment, "MainSearchFragment", bundle)
    }
}
