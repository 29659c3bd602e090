/*
 * Shows a category's videos inside the explore screen, with the list built and driven by the
 * injected CategoryVideosContentProvider. The create method packs the game name, four video
 * content types and a page size of 5 into the arguments. onCreate registers the provider for
 * lifecycle events, and onCreateView builds the list view, attaches it to the provider and applies
 * the provider's list config. Once the view exists, each loaded category from the parent
 * fragment's view model becomes the provider's game model.
 */
package tv.twitch.android.feature.explore.videolist

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.feature.category.CategoryVideosContentProvider
import tv.twitch.android.feature.explore.category.ExploreCategoryViewModel
import tv.twitch.android.models.Explore
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.shared.videos.list.VideoContentType

class ExploreSectionedVideoListFragment : Hilt_ExploreSectionedVideoListFragment() {

    @Inject
    lateinit var experimentHelper: ExperimentHelper

    @Inject
    lateinit var presenter: CategoryVideosContentProvider

    /**
     * Scoped to the parent fragment, so this fragment shares the parent's instance;
     * requireParentFragment throws an IllegalStateException when the fragment is not nested in
     * another fragment.
     */
    private val categoryViewModel: ExploreCategoryViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    companion object {
        fun create(gameName: String): ExploreSectionedVideoListFragment {
            val fragment = ExploreSectionedVideoListFragment()
            val videoContentTypes: List<VideoContentType> = listOf(
                VideoContentType.PAST_BROADCASTS,
                VideoContentType.PAST_PREMIERES,
                VideoContentType.UPLOADS,
                VideoContentType.HIGHLIGHTS
            )
            // Content types are stored as enum ordinals in an IntArray, so PAST_BROADCASTS becomes
            // its position in VideoContentType; reordering that enum changes which types these
            // numbers name.
            val bundle = bundleOf(
                "game" to gameName,
                "VideoContentTypes" to videoContentTypes.map { it
                    .ordinal }.toIntArray(),
                "ItemsPerRequest" to 5,
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutInflater = LayoutInflater.from(context)

        val pastVideosDelegate = ContentListViewDelegate.createDefaultList(
            layoutInflater,
            null,
            emptyStateConfig = NoContentConfig(
                drawableRes = drawable.spot_video_muted,
                padding = Rect(0, 17, 0, 0),
                title = inflater.context.getString(string.filterable_videos_empty_title),
            )
        )
        // The provider receives the delegate before the list config is read back from it and
        // applied to the same delegate.
        presenter.attachViewDelegate(pastVideosDelegate)
        presenter.setNavTag(Explore.CategoryVideos)
        pastVideosDelegate.updateListViewConfig(presenter.listViewConfig)

        return pastVideosDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and stops when it falls
            // below that or the view is destroyed. States other than Loaded are skipped, so the
            // game model changes only when a category has loaded.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoryViewModel.stateFlow
                    .filterIsInstance<ExploreCategoryViewModel.State.Loaded>()
                    .collectLatest { state ->
                        val game = state.category
                        presenter.gameModel = game
                    }
            }
        }
    }
}
