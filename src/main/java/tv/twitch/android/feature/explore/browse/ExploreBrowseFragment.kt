/*
 * Hosts the explore browse screen. onCreateView inflates the binding, adds the search bar child
 * once, attaches the tag row and recent searches list and builds the pager; onViewCreated then
 * starts the collectors that keep the screen in step with the view models. User input is pushed to
 * the view models as ViewEvents, while helpers such as SortAndFilterStateBinder,
 * RecentSearchImpressionCollector and TagSearchResultsCallback receive this fragment and call back
 * into its internal members. The contentTypes list is shared by the pager adapter, the tab labels
 * and the page callback, so a position means the same page in all three.
 */
package tv.twitch.android.feature.explore.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.patterns.Menu
import tv.twitch.android.feature.explore.ExploreContentTypeViewModel
import tv.twitch.android.feature.explore.R
import tv.twitch.android.feature.explore.categorylist.CategorySortAndFilterViewModel
import tv.twitch.android.feature.explore.categorylist.ExploreCategoryListFragment
import tv.twitch.android.feature.explore.databinding.CategorySortAndFilterMenuBinding
import tv.twitch.android.feature.explore.databinding.ViewerExploreTabBinding
import tv.twitch.android.feature.explore.search.ExploreRecentSearchesViewModel
import tv.twitch.android.feature.explore.search.ExploreSearchBarFragment
import tv.twitch.android.feature.explore.search.SearchRecommendationsListAdapter
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu
import tv.twitch.android.feature.explore.streamlist.ExploreStreamsListFragment
import tv.twitch.android.feature.explore.streamlist.StreamSortAndFilterViewModel
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel
import tv.twitch.android.models.Explore
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.search.RecentSearch
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment
import tv.twitch.android.shared.filterable.content.BrowseSortMethod
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.TagsListViewDelegate

/**
 * The browse tab of explore: a search bar and recent searches over the categories and live
 * channels pages, each with its own sort and filter state.
 */
@AndroidEntryPoint
class ExploreBrowseFragment : Hilt_ExploreBrowseFragment() {
    /**
     * Lets the navigation resolver open a ViewerExplore destination at the graph and destination
     * ids below, with arguments from createBundle and options from navOptions.
     */
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ViewerExplore> {
        override val navGraphId: Int = R.navigation.viewer_explore_navigation
        override val destinationId: Int = R.id.viewer_bottom_nav_explore

        /**
         * The keys are the ones the sort and filter view models and ExploreContentTypeViewModel
         * read back from their SavedStateHandle.
         */
        override fun createBundle(destination: NavigationDestination.ViewerExplore): Bundle = bundleOf(
            "contentType" to if (destination.contentType == FilterableContentType.Streams) {
                // Any other content type, such as Videos, opens on the categories page.
                BrowseContentType.Streams
            } else {
                BrowseContentType.Categories
            },
            "parcelableNavTag" to destination.navTag,
            "tagModel" to destination.selectedTag,
            "tagId" to destination.selectedTagId
        )

        /**
         * ExploreNavOptionsInitializer receives the destination and is applied inside the
         * navOptions builder.
         */
        override fun navOptions(destination: NavigationDestination.ViewerExplore): NavOptions =
            navOptions(ExploreNavOptionsInitializer(destination))
    }

    /**
     * Filled during onAttach by the Hilt base class's inject(). Reading either lateinit field
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var multiLanguageSelectorExperiment: MultiLanguageSelectorExperiment

    @Inject
    lateinit var navigator: Navigator

    /**
     * Each delegate creates its view model on first access, scoped to this fragment and built
     * through the Hilt-aware default factory. The view models therefore outlive view recreation.
     */
    internal val exploreBrowseViewModel: ExploreBrowseViewModel by viewModels()
    internal val contentTypeViewModel: ExploreContentTypeViewModel by viewModels()
    internal val categoriesViewModel: CategorySortAndFilterViewModel by viewModels()
    internal val streamsViewModel: StreamSortAndFilterViewModel by viewModels()
    internal val explorePageSessionViewModel: ExplorePageSessionViewModel by viewModels()
    internal val recentSearchesViewModel: ExploreRecentSearchesViewModel by viewModels()

    /**
     * One presenter serves the fragment's whole life: it is registered for lifecycle events once
     * in onCreate, and a new view delegate is attached to it in every onCreateView.
     */
    internal val tagsListPresenter = TagsListPresenter()
    internal lateinit var binding: ViewerExploreTabBinding

    // Pager pages are ordered categories, live channels
    private val contentTypes = listOf(BrowseContentType.Categories, BrowseContentType.Streams)

    /**
     * Clicks and removals carry the content type that is current when the event happens, not when
     * the adapter was built.
     */
    internal val adapter = SearchRecommendationsListAdapter(object : SearchRecommendationsListAdapter.Listener {
        override fun onSearchHistoryClicked(text: String, position: Int) {
            recentSearchesViewModel.pushEvent(
                ExploreRecentSearchesViewModel.ViewEvent.RecentSearchClicked(currentTrackingString(), text, position)
            )
        }

        override fun onSearchHistoryRemoved(text: String, position: Int) {
            recentSearchesViewModel.pushEvent(
                ExploreRecentSearchesViewModel.ViewEvent.SearchHistoryRemoved(currentTrackingString(), text, position)
            )
        }
    })

    private fun currentTrackingString() = contentTypeViewModel.exploreContentType.value.trackingString

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(tagsListPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewerExploreTabBinding.inflate(inflater, container, false)
        // On recreation the child fragment manager restores the search bar itself; replacing it
        // again would throw away that restored instance.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(binding.exploreSearchContainer.id, ExploreSearchBarFragment::class.java, null)
            }
        }
        tagsListPresenter.attach(TagsListViewDelegate(inflater.context, binding.tagContainer, false))
        binding.recentSearches.adapter = adapter
        binding.recentSearches.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager can report visible positions here; with any other
                // layout manager the listener does nothing.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // With no visible item, findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1), so an empty list sends nothing. If items 2 to 4
                // are visible, the event carries {2, 3, 4}.
                if (first < 0 || last < first) return
                recentSearchesViewModel.pushEvent(
                    ExploreRecentSearchesViewModel.ViewEvent.RecentSearchesDisplayed((first..last).toSet())
                )
            }
        })
        // Runs after binding is assigned, because setupPager reads the pager and tab views from
        // it.
        setupPager()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val streamsSortAndFilterMenu = StreamListSortAndFilterMenu(
            layoutInflater,
            binding.sortAndFilterButtonContainer.sortAndFilterButton,
            streamsViewModel,
            explorePageSessionViewModel
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts each time the view reaches STARTED. When the view drops below
            // STARTED, the block and every coroutine launched in it are cancelled.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { setupContentTypeTabs() }
                launch { setupSortAndFilterFlow(streamsSortAndFilterMenu) }
                launch { collectViewActions(categoriesViewModel) }
                launch { collectViewActions(streamsViewModel) }
                launch { collectRecentSearches() }
                launch { collectRecentSearchesActions() }
                launch {
                    // The flow builder hands its collector to emitViewedItemPositions, and
                    // RecentSearchImpressionCollector consumes whatever that emits.
                    flow { emitViewedItemPositions(this, null) }
                        .collect(RecentSearchImpressionCollector(this@ExploreBrowseFragment))
                }
                // Collected in the block's own coroutine, which suspends here until cancellation.
                // It must stay last, because any statement after it would not run while the view
                // is started.
                tagsListPresenter.observeTagEvents().asFlow()
                    .filterIsInstance<TagsListPresenter.PresenterEvent.TagsUpdated>()
                    .collect { onTagsUpdated(it.tags, streamsViewModel.sortAndFilterFlow.first()) }
            }
        }
    }

    private fun setupPager() {
        val navTag = exploreBrowseViewModel.navTag ?: Explore.Categories
        // Page fragments live in childFragmentManager. The adapter observes the view lifecycle
        // rather than the fragment's.
        binding.exploreBrowsePager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = contentTypes.size

            // Neither this when nor the one for tab labels has an else branch. A new
            // BrowseContentType value therefore needs a branch in both, plus an entry in
            // contentTypes.
            override fun createFragment(position: Int): Fragment = when (contentTypes[position]) {
                BrowseContentType.Categories -> ExploreCategoryListFragment.create(navTag)
                BrowseContentType.Streams -> ExploreStreamsListFragment.create(tag = navTag)
            }
        }
        TabLayoutMediator(binding.browseTabLayout, binding.exploreBrowsePager) { tab, position ->
            tab.setText(
                when (contentTypes[position]) {
                    BrowseContentType.Categories -> StringsR.string.categories
                    BrowseContentType.Streams -> StringsR.string.live_channels
                }
            )
        }.attach()
        binding.exploreBrowsePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var isSwiping = false

            override fun onPageScrollStateChanged(state: Int) {
                // Only DRAGGING sets the flag and only IDLE clears it. A drag that settles onto a
                // page still counts as a swipe, while a tab tap never passes through DRAGGING.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) isSwiping = true
                else if (state == ViewPager2.SCROLL_STATE_IDLE) isSwiping = false
            }

            // For example, dragging from categories to live channels pushes
            // SelectedTabChanged(Streams, true), while tapping the live channels tab pushes
            // SelectedTabChanged(Streams, false).
            override fun onPageSelected(position: Int) {
                contentTypeViewModel.pushEvent(
                    ExploreContentTypeViewModel.ViewEvent.SelectedTabChanged(contentTypes[position], isSwiping)
                )
                // Cleared after each selection, so a following programmatic page change is not
                // reported as a swipe.
                isSwiping = false
            }
        })
    }

    internal fun handleSortAndFilterUpdate(
        menu: StreamListSortAndFilterMenu
    ): suspend (Triple<BrowseContentType, SortAndFilterState, SortAndFilterState>) -> Unit {
        // The binder is built once per call, so every Triple the returned lambda receives goes to
        // the same binder and menu.
        val binder = SortAndFilterStateBinder(this, menu)
        return { binder.bind(it) }
    }

    /**
     * A pill removed from the tag row updates the live channels filter: the category tag stays
     * only if its pill is still there, and the remaining pills are the languages.
     */
    private fun onTagsUpdated(tags: List<Tag>, state: SortAndFilterState) {
        // For example, with selected tag A and pills [A, B], removing B sends A with [A], while
        // removing A sends null with [B].
        streamsViewModel.pushEvent(
            SortAndFilterViewEvent.TagsUpdated(state.selectedTag?.takeIf { it in tags }, tags)
        )
    }

    internal fun showCategorySortAndFilterMenu(
        sortOptionList: Set<BrowseSortMethod>,
        selectedSortOption: BrowseSortMethod
    ) {
        // A new menu view is inflated on each call, so its rows and checkmarks reflect only the
        // arguments passed.
        val menuView = CategorySortAndFilterMenuBinding.inflate(layoutInflater)
        val menu = Menu(menuView.root)
        // Each entry ties a row and its checkmark to one sort method, and a method missing from
        // sortOptionList hides its row. For example, options {Relevance} with Relevance selected
        // leave only the recommended row, checked.
        listOf(
            Triple(menuView.browseSortViewCountDescending, menuView.viewCountDescendingCheckmark, BrowseSortMethod.ViewerHighToLow),
            Triple(menuView.browseSortRecommended, menuView.recommendedCheckmark, BrowseSortMethod.Relevance)
        ).forEach { (row, checkmark, sortMethod) ->
            row.visibility = if (sortMethod in sortOptionList) View.VISIBLE else View.GONE
            checkmark.setChecked(sortMethod == selectedSortOption)
            row.setOnClickListener {
                // The sort choice is pushed before the tracking event that records it with the
                // current page session id.
                categoriesViewModel.pushEvent(SortAndFilterViewEvent.SortSelected(sortMethod))
                categoriesViewModel.pushEvent(
                    SortAndFilterViewEvent.TrackBrowseSortFilterEvent(
                        Explore.Categories.name,
                        explorePageSessionViewModel.activePageSessionId.value.toString()
                    )
                )
                menu.dismiss()
            }
        }
        menuView.browseSortFilterByTag.setOnClickListener {
            categoriesViewModel.pushEvent(SortAndFilterViewEvent.FilterByTagClicked)
            menu.dismiss()
        }
        menu.showAsDropDown(binding.sortAndFilterButtonContainer.sortAndFilterButton)
    }

    /**
     * The results listener is built from the view model and scope passed in, so any sort and
     * filter view model of this fragment can use this one method.
     */
    internal fun navigateToTagSearch(
        tagScope: TagScope,
        viewModel: BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>,
        selectedTag: List<Tag>,
        selectedLanguages: List<Tag>
    ) {
        // requireActivity() throws if the fragment is not attached, so this must only be called
        // while it is.
        navigator.navigateTo(
            requireActivity(),
            NavigationDestination.TagSearch(
                scope = tagScope,
                tagsSelectedListener = TagSearchResultsCallback(viewModel, tagScope, this),
                selectedTags = selectedTag,
                selectedLanguages = selectedLanguages
            )
        )
    }

    internal fun navigateToSearch(action: ExploreRecentSearchesViewModel.ViewAction.NavigateToSearch) {
        // The action's position, query, search session id and tracking info are repacked, in that
        // order, into the RecentSearch the search screen opens with.
        navigator.navigateTo(
            requireActivity(),
            NavigationDestination.Search(
                RecentSearch(action.position, action.query, action.searchSessionId, action.trackingInfo),
                action.navTag
            )
        )
    }
}
