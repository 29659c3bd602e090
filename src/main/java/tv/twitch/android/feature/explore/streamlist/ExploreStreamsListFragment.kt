/*
 * Shows a list of live streams through an injected streams-list presenter and links it to
 * sort-and-filter and page-session state held by the parent fragment. The presenter is registered
 * for lifecycle events when the fragment is created. It then gets its list view and nav tag each
 * time the view is built. Once the view exists, filter state flows into the presenter through a
 * coroutine. The presenter's page-view and tag-click streams flow back out as view-model events
 * through Rx subscriptions that are released when the view is destroyed.
 */
package tv.twitch.android.feature.explore.streamlist

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.streams.list.StreamsListPresenter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.util.plusAssign

@AndroidEntryPoint
class ExploreStreamsListFragment : Hilt_ExploreStreamsListFragment() {

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var presenter: StreamsListPresenter

    /**
     * Scoped to the parent fragment, so this fragment and its parent share one view model;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val pageSessionViewModel: ExplorePageSessionViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val sortAndFilterViewModel: StreamSortAndFilterViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens once per fragment instance, while a fresh view delegate is attached
        // to the presenter on every onCreateView.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        val presenterViewDelegate = ContentListViewDelegate.createDefaultList(
            layoutInflater, null,
            NoContentConfig(
                R.drawable.spot_channel_muted,
                title = inflater.context.getString(StringsR.string.filterable_livestream_empty_filter_title),
                buttonText = inflater.context.getString(StringsR.string.start_over),
                listener = { sortAndFilterViewModel.pushEvent(SortAndFilterViewEvent.TagCleared) },
                gravity = Gravity.CENTER,
            ),
        )

        // Any non-null game string, even an empty one, picks the category variant; missing
        // arguments or a missing key fall back to the general live-channels tag.
        val navTag = when (arguments?.getString("game")) {
            null -> Explore.LiveChannels
            else -> Explore.CategoryLiveChannels
        }

        presenter.attachViewDelegate(presenterViewDelegate)
        presenter.setNavTag(navTag)
        presenterViewDelegate.setGridViewId(R.id.filterable_livestream_gridview)
        presenterViewDelegate.updateListViewConfig(presenter.listViewConfig)
        return presenterViewDelegate.contentView
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the container reusable, so the next
        // onViewCreated adds fresh ones instead of stacking duplicates.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collecting while at least CREATED keeps filters applied even while the view is
            // stopped; collectLatest drops work on an older state once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                sortAndFilterViewModel.sortAndFilterFlow.collectLatest { currentFlowState ->
                    with(currentFlowState) {
                        presenter.applyTags(
                            selectedTag,
                            selectedSort,
                            selectedLanguageTags.map { it.broadcasterLanguage }
                        )
                    }
                }
            }
        }
        compositeDisposable += presenter.pageViewEventObserver.subscribe {
            pageSessionViewModel.pushEvent(ExplorePageSessionViewModel.ViewEvent.PageShown)
        }
        compositeDisposable += presenter.onTagClickSubject
            .subscribe { tag ->
                sortAndFilterViewModel.pushEvent(SortAndFilterViewEvent.TagSelected(tag))
            }
    }

    companion object {
        /**
         * Both values go into the arguments even when null; only "game" is read back by this
         * class.
         */
        fun create(game: String? = null, tag: NavTag? = null) = ExploreStreamsListFragment()
            .apply {
                arguments = bundleOf(
                    "game" to game,
                    "parcelableNavTag" to tag
                )
            }
    }
}
