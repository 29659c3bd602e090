/*
 * Shows the explore page's category list through a GamesListPresenter and keeps it in step with
 * sort/filter state and page-session tracking, both held in view models scoped to the parent
 * fragment. onCreate builds the presenter, and onCreateView then attaches a default content list
 * whose empty state clears the selected tag. onViewCreated wires three paths: sort/filter state
 * flows into presenter.applyTags, tag taps flow back as view model events, and page-view signals
 * reach the session view model. Rx subscriptions live in compositeDisposable and are cleared when
 * the view is destroyed.
 */
package tv.twitch.android.feature.explore.categorylist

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
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as RString
import tv.twitch.android.feature.explore.sortandfilter.SortAndFilterViewEvent
import tv.twitch.android.feature.explore.tracking.ExplorePageSessionViewModel
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.shared.games.list.GamesListPresenter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.util.addTo
import tv.twitch.android.util.plusAssign

class ExploreCategoryListFragment : Hilt_ExploreCategoryListFragment() {
    @Inject
    lateinit var presenterFactory: GamesListPresenter.Factory
    lateinit var presenter: GamesListPresenter

    /**
     * Scoped to the parent fragment, so every child fragment of the same parent shares this
     * instance; requireParentFragment throws if this fragment has no parent.
     */
    private val pageSessionViewModel: ExplorePageSessionViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    internal val sortAndFilterViewModel: CategorySortAndFilterViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads the lateinit presenter.
        presenter = presenterFactory.create(true)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflater = LayoutInflater.from(context)
        // The empty state's button pushes TagCleared, which resets the filter so the list can fill
        // again.
        val noContentConfig = NoContentConfig(
            drawableRes = R.drawable.spot_category_muted,
            title = inflater.context.getString(RString.string.filterable_categories_empty_title),
            buttonText = inflater.context.getString(RString.string.start_over),
            gravity = Gravity.CENTER,
            listener = {
                sortAndFilterViewModel.pushEvent(SortAndFilterViewEvent.TagCleared)
            }
        )

        val viewDelegate = ContentListViewDelegate.createDefaultList(
            layoutInflater,
            null,
            emptyStateConfig = noContentConfig
        )
        // The view delegate is attached before the nav tag and list config are applied to it.
        presenter.attachViewDelegate(viewDelegate)
        presenter.setNavTag(Explore.Categories)
        viewDelegate.setGridViewId(R.id.filterable_categories_gridview)
        viewDelegate.updateListViewConfig(presenter.listViewConfig)
        return viewDelegate.contentView
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the container usable, so a recreated view can add
        // new subscriptions.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connect the sort and filter view model to respond to a sort/filter change
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished applyTags block when newer state arrives,
                // and repeatOnLifecycle stops collecting below STARTED and restarts on return.
                sortAndFilterViewModel.sortAndFilterFlow.collectLatest { viewState ->
                    presenter.applyTags(viewState.selectedTag, viewState.selectedSort, listOf())
                }
            }
        }

        // Update the sort and filter view model in response to user interaction
        presenter.onTagClickSubject?.subscribe { tag ->
            sortAndFilterViewModel.pushEvent(SortAndFilterViewEvent.TagSelected(tag))
        }?.addTo(compositeDisposable)

        // Start a page viewed event in response to the list being viewed
        compositeDisposable += presenter.pageViewEventObserver.subscribe {
            pageSessionViewModel.pushEvent(ExplorePageSessionViewModel.ViewEvent.PageShown)
        }
    }

    companion object {
        /**
         * Fragment arguments survive recreation, so the nav tag is stored there rather than in a
         * field.
         */
        fun create(navTag: NavTag) = ExploreCategoryListFragment().apply {
            arguments = bundleOf("parcelableNavTag" to navTag)
        }
    }
}
