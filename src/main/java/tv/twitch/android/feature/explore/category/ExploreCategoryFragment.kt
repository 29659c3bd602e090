/*
 * Hosts one category's page in explore. onCreateView inflates the binding, adds the search bar
 * once, wires the header's back button, follow button and callout, attaches the tag row and builds
 * the three-page pager. onViewCreated then starts the collectors that keep the header, tabs and
 * sort and filter state in step with the view models. User input goes to the view models as
 * ViewEvents, and helpers such as ExploreCategoryHeaderObserver,
 * ExploreCategorySortAndFilterUpdater and ExploreCategoryTagSearchCallback receive this fragment
 * and call its internal members. A position in contentTypes means the same page for the adapter's
 * fragments, its titles and the page listener.
 */
package tv.twitch.android.feature.explore.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.patterns.Menu
import tv.twitch.android.feature.category.header.CategoryHeaderViewDelegate
import tv.twitch.android.feature.category.header.GamesFollowButtonPresenter
import tv.twitch.android.feature.explore.ExploreContentTypeViewModel
import tv.twitch.android.feature.explore.R
import tv.twitch.android.feature.explore.cliplist.ClipsSortAndFilterViewModel
import tv.twitch.android.feature.explore.cliplist.ExploreClipsListFragment
import tv.twitch.android.feature.explore.databinding.ClipsSortAndFilterMenuBinding
import tv.twitch.android.feature.explore.databinding.ExploreCategoryViewBinding
import tv.twitch.android.feature.explore.search.ExploreSearchBarFragment
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterState
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewAction
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.sortandfilter.StreamListSortAndFilterMenu
import tv.twitch.android.feature.explore.streamlist.ExploreStreamsListFragment
import tv.twitch.android.feature.explore.streamlist.StreamSortAndFilterViewModel
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel
import tv.twitch.android.feature.explore.videolist.ExploreSectionedVideoListFragment
import tv.twitch.android.models.TagScope
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.browse.FilterableContentType
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.models.tags.Tag
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.provider.experiments.helpers.FeaturedClipsExperiment
import tv.twitch.android.provider.experiments.helpers.MultiLanguageSelectorExperiment
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutPresenter
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutViewDelegate
import tv.twitch.android.shared.follow.button.FollowButtonViewDelegate
import tv.twitch.android.shared.tags.TagsListPresenter
import tv.twitch.android.shared.tags.TagsListViewDelegate

/**
 * One category in explore: a header card with follow button over live, video and clip tabs, each
 * with its own sort and filter state.
 */
@AndroidEntryPoint
class ExploreCategoryFragment : Hilt_ExploreCategoryFragment() {
    /**
     * Lets the navigation resolver open a ViewerCategory destination at the graph and destination
     * ids below.
     */
    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ViewerCategory> {
        override val navGraphId: Int = R.navigation.viewer_explore_navigation
        override val destinationId: Int = R.id.viewer_explore_category

        /**
         * The keys are the ones ExploreCategoryViewModel, ExploreContentTypeViewModel and
         * StreamSortAndFilterViewModel read back from their SavedStateHandle.
         */
        override fun createBundle(destination: NavigationDestination.ViewerCategory): Bundle = destination.run {
            // Starts from the video play arguments and adds the explore keys on top. Because
            // putAll overwrites, a key present in both ends with the explore value.
            videoPlayArgsBundle.toBundle().apply {
                putAll(
                    bundleOf(
                        "game" to categoryName,
                        "categoryId" to categoryId,
                        "parcelableNavTag" to navTag,
                        "tagId" to selectedTagId,
                        "itemTrackingId" to itemTrackingId,
                        "contentType" to when (contentType) {
                            // Videos and Clips keep their page; Streams and any other type open
                            // the live page.
                            FilterableContentType.Videos -> CategoryContentType.Videos
                            FilterableContentType.Clips -> CategoryContentType.Clips
                            else -> CategoryContentType.Streams
                        }
                    )
                )
            }
        }

        /**
         * Every category destination gets the same ExploreCategoryNavOptions.
         */
        override fun navOptions(destination: NavigationDestination.ViewerCategory): NavOptions =
            navOptions(ExploreCategoryNavOptions)
    }

    /**
     * These fields are filled during onAttach by the Hilt base class. Reading one before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var featuredClipsExperiment: FeaturedClipsExperiment

    @Inject
    lateinit var multiLanguageSelectorExperiment: MultiLanguageSelectorExperiment

    @Inject
    lateinit var navigator: Navigator

    /**
     * Both presenters are registered for the fragment's lifecycle once in onCreate, and they are
     * given new view delegates in each onCreateView.
     */
    @Inject
    lateinit var gamesFollowButtonPresenter: GamesFollowButtonPresenter

    @Inject
    lateinit var djCategoryCalloutPresenter: DjCategoryCalloutPresenter

    /**
     * Fragment-scoped view models created on first access through the Hilt-aware factory. Unlike
     * binding and viewDelegate, they survive view recreation.
     */
    internal val viewModel: ExploreCategoryViewModel by viewModels()
    internal val contentTypeViewModel: ExploreContentTypeViewModel by viewModels()
    internal val streamsViewModel: StreamSortAndFilterViewModel by viewModels()
    internal val clipsViewModel: ClipsSortAndFilterViewModel by viewModels()
    internal val explorePageSessionViewModel: ExplorePageSessionViewModel by viewModels()

    internal val tagsListPresenter = TagsListPresenter()
    internal lateinit var binding: ExploreCategoryViewBinding
    /**
     * Set in onCreateView and cleared in onDestroyView, so the header views are not held after the
     * view is gone.
     */
    internal var viewDelegate: CategoryHeaderViewDelegate? = null

    // Pager pages are ordered streams, videos, clips
    private val contentTypes = listOf(CategoryContentType.Streams, CategoryContentType.Videos, CategoryContentType.Clips)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(gamesFollowButtonPresenter)
        registerForLifecycleEvents(djCategoryCalloutPresenter)
        registerForLifecycleEvents(tagsListPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ExploreCategoryViewBinding.inflate(inflater, container, false)
        // On recreation the child fragment manager restores the search bar itself, so it is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                replace(binding.exploreSearchContainer.id, ExploreSearchBarFragment::class.java, null)
            }
        }
        val header = binding.exploreCategoryHeader
        viewDelegate = CategoryHeaderViewDelegate(header.root)
        gamesFollowButtonPresenter.setViewDelegate(FollowButtonViewDelegate(inflater.context, header.categoryFollowButton))
        djCategoryCalloutPresenter.attach(DjCategoryCalloutViewDelegate(inflater.context, header.djCallout.djProgramCallout))
        header.backButton.setOnClickListener {
            // The tracking event is pushed before navigating up, so it carries the tab that is
            // current at the tap.
            viewModel.pushEvent(
                ExploreCategoryViewModel.ViewEvent.BackButtonTapped(contentTypeViewModel.exploreContentType.value.trackingString)
            )
            navigator.navigateUp(requireActivity())
        }
        tagsListPresenter.attach(TagsListViewDelegate(inflater.context, binding.tagContainer, false))
        setupPager()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val streamSortAndFilterMenu = StreamListSortAndFilterMenu(
            layoutInflater,
            binding.sortAndFilterButtonContainer.sortAndFilterButton,
            streamsViewModel,
            explorePageSessionViewModel
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarted each time the view reaches STARTED. Dropping below STARTED cancels this
            // block and every coroutine launched in it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { setupCategoryHeader() }
                // A new observer is built for each STARTED cycle and run through its invoke
                // operator.
                launch { ExploreCategoryHeaderObserver(this@ExploreCategoryFragment)() }
                launch { observeTabLayout() }
                launch { handleActions(streamsViewModel) }
                launch {
                    // first() takes the streams state that is current when each tag update
                    // arrives.
                    tagsListPresenter.observeTagEvents().asFlow()
                        .filterIsInstance<TagsListPresenter.PresenterEvent.TagsUpdated>()
                        .collect { onTagsUpdated(it.tags, streamsViewModel.sortAndFilterFlow.first()) }
                }
                // Runs in the block's own coroutine after the launches, so it suspends the block
                // until cancellation. The launches above must therefore come before it.
                observeSortAndFilter(streamSortAndFilterMenu)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDelegate = null
    }

    private fun setupPager() {
        // Read once when the pager is built, so every page gets the same game name.
        val gameName = viewModel.gameName
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed; the others
        // stop at STARTED.
        binding.exploreCategoryPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = contentTypes.size

            // Neither this when nor the one for titles has an else branch. A new
            // CategoryContentType therefore needs a branch in both, plus an entry in contentTypes.
            override fun getItem(position: Int): Fragment = when (contentTypes[position]) {
                CategoryContentType.Streams -> ExploreStreamsListFragment.create(gameName, viewModel.navTag)
                CategoryContentType.Videos -> ExploreSectionedVideoListFragment.create(gameName)
                CategoryContentType.Clips -> ExploreClipsListFragment.create(gameName, viewModel.navTag)
            }

            override fun getPageTitle(position: Int): CharSequence = getString(
                when (contentTypes[position]) {
                    CategoryContentType.Streams -> StringsR.string.live
                    CategoryContentType.Videos -> StringsR.string.videos
                    CategoryContentType.Clips -> StringsR.string.clips
                }
            )
        }
        // Tabs are built from getPageTitle and follow the pager's selected page.
        binding.exploreCategoryTabLayout.setupWithViewPager(binding.exploreCategoryPager)
        // The cast fails with ClassCastException if the view model holds a non-category content
        // type. This runs before the listener below is added, so a page change it makes here is
        // not pushed as a SelectedTabChanged event.
        selectContentTypeTab(contentTypeViewModel.exploreContentType.value as CategoryContentType)
        binding.exploreCategoryPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            private var isSwiping = false

            override fun onPageScrollStateChanged(state: Int) {
                // Only DRAGGING sets the flag and only IDLE clears it, so a drag that settles onto
                // another page reports true and a tab tap reports false. For example, dragging
                // from live to videos pushes SelectedTabChanged(Videos, true).
                if (state == ViewPager.SCROLL_STATE_DRAGGING) isSwiping = true
                else if (state == ViewPager.SCROLL_STATE_IDLE) isSwiping = false
            }

            override fun onPageSelected(position: Int) {
                contentTypeViewModel.pushEvent(
                    ExploreContentTypeViewModel.ViewEvent.SelectedTabChanged(contentTypes[position], isSwiping)
                )
                // Cleared after each selection, so a later selection made without dragging is not
                // counted as a swipe.
                isSwiping = false
            }
        })
    }

    internal fun categoryHeaderUpdate(): suspend (CategoryContentType) -> Unit = { onCategoryContentTypeReceived(it) }

    /**
     * Packs the latest values in the order content type, streams state, clips state, which is the
     * Triple that sortAndFilterCollector's updater accepts.
     */
    internal fun combineSortAndFilter(
        contentType: CategoryContentType,
        streamsState: SortAndFilterState,
        clipsState: ClipsSortAndFilterViewModel.State
    ): Triple<CategoryContentType, SortAndFilterState, ClipsSortAndFilterViewModel.State> =
        Triple(contentType, streamsState, clipsState)

    internal fun sortAndFilterCollector(
        menu: StreamListSortAndFilterMenu
    ): suspend (Triple<CategoryContentType, SortAndFilterState, ClipsSortAndFilterViewModel.State>) -> Unit {
        // Built once per call, so every Triple the returned lambda receives reaches the same
        // updater and menu.
        val updater = ExploreCategorySortAndFilterUpdater(this, menu)
        return { updater(it) }
    }

    /**
     * A new menu is inflated on each call, and all four clip sorts are always shown. Only the
     * checkmark of selectedSort is set, so PopularWeek checks the 7 days row alone.
     */
    internal fun showClipsSortAndFilterMenu(selectedSort: TopClipsSort) {
        val menuView = ClipsSortAndFilterMenuBinding.inflate(layoutInflater)
        val menu = Menu(menuView.root)
        listOf(
            Triple(menuView.clipSort24Hours, menuView.clipSort24HoursCheckmark, TopClipsSort.PopularDay),
            Triple(menuView.clipSort7Days, menuView.clipSort7DaysCheckmark, TopClipsSort.PopularWeek),
            Triple(menuView.clipSort30Days, menuView.clipSort30DaysCheckmark, TopClipsSort.PopularMonth),
            Triple(menuView.clipSortAllTime, menuView.clipSortAllTimeCheckmark, TopClipsSort.PopularAll)
        ).forEach { (row, checkmark, sort) ->
            checkmark.setChecked(sort == selectedSort)
            row.setOnClickListener {
                clipsViewModel.pushEvent(ClipsSortAndFilterViewModel.ViewEvent.SortSelected(sort))
                menu.dismiss()
            }
        }
        menu.showAsDropDown(binding.sortAndFilterButtonContainer.sortAndFilterButton)
    }

    /**
     * A pill removed from the tag row updates the streams filter: the category tag stays only if
     * its pill is still there, and the remaining pills are the languages.
     */
    private fun onTagsUpdated(tags: List<Tag>, state: SortAndFilterState) {
        // For example, with selected tag A and pills [A, B], removing B sends A with [A], while
        // removing A sends null with [B].
        streamsViewModel.pushEvent(
            SortAndFilterViewEvent.TagsUpdated(state.selectedTag?.takeIf { it in tags }, tags)
        )
    }

    internal fun navigateToTagSearch(
        tagScope: TagScope,
        viewModel: BaseViewModel<SortAndFilterViewEvent, SortAndFilterViewAction>,
        selectedTag: List<Tag>,
        selectedLanguages: List<Tag>
    ) {
        // this.viewModel is needed because the parameter named viewModel shadows the property.
        // game is the loaded category, or null while the state is not Loaded.
        navigator.navigateTo(
            requireActivity(),
            NavigationDestination.TagSearch(
                scope = tagScope,
                tagsSelectedListener = ExploreCategoryTagSearchCallback(viewModel, this),
                game = (this.viewModel.stateFlow.value as? ExploreCategoryViewModel.State.Loaded)?.category,
                selectedTags = selectedTag,
                selectedLanguages = selectedLanguages
            )
        )
    }
}
