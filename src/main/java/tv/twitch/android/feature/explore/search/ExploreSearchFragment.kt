/*
 * Hosts the search screen within a navigation graph: the injected SearchPresenter is registered
 * for lifecycle events in onCreate, attached to a newly built SearchViewDelegate in onCreateView,
 * and the back button pops the nav controller. The nested Resolver tells the navigator how to
 * reach this screen: it packs the destination's recent search and nav tag into the arguments
 * bundle, starts search page-load latency tracking when navigation happens, and names the
 * viewer_search destination id.
 */
package tv.twitch.android.feature.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.explore.R
import tv.twitch.android.feature.explore.databinding.ExploreSearchBinding
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.search.SearchPresenter
import tv.twitch.android.search.SearchViewDelegate
import tv.twitch.android.shared.search.SearchLatencyTracker

/**
 * A search fragment that is part of the feature-explore module's navigation graph.
 */
class ExploreSearchFragment : TwitchDaggerFragment() {

    private lateinit var binding: ExploreSearchBinding

    @Inject
    lateinit var presenter: SearchPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExploreSearchBinding.inflate(inflater, container, false)
        // The delegate wraps the whole root view, and only its search input view is moved into the
        // input container.
        val delegate = SearchViewDelegate(inflater.context, binding.root as View)
        binding.searchInputContainer.addView(delegate.searchInputViewDelegate.contentView)
        // A new delegate is built and attached each time the view is created, so after a view is
        // recreated the presenter is attached to a delegate for the current views.
        presenter.attach(delegate)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    class Resolver @Inject constructor(
        private val searchTracker: SearchLatencyTracker
    ) : NavigationResolver.NavGraphFragment<NavigationDestination.Search>{
        override fun createBundle(destination: NavigationDestination.Search): Bundle {
            // These string keys are the only link between the destination's fields and the
            // screen's arguments, so renaming one changes what the receiving side finds.
            return bundleOf(
                "RecentSearch" to destination.recentSearch,
                "parcelableNavTag" to destination.navTag
            )
        }

        override fun onNavigate(destination: NavigationDestination.Search) {
            // Called when navigation starts, so the measured latency begins before this screen is
            // created.
            searchTracker.startPageLoadLatency()
        }

        override val destinationId: Int
            get() = R.id.viewer_search
    }
}
