/*
 * Shows a category's clip grid through ClipsFeedPresenter and reloads it whenever the sort in the
 * parent's shared view model changes. onCreate registers the presenter for lifecycle events, and
 * onCreateView builds the list delegate, attaches it to the presenter and applies the presenter's
 * list config. onViewCreated then collects the sort flow while the view is started and passes each
 * sort to the presenter as clip criteria. create packs the game name, header flag and nav tag into
 * the fragment arguments.
 */
package tv.twitch.android.feature.explore.cliplist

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
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.Explore
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.clips.TopClipSortViewModel
import tv.twitch.android.shared.clips.list.ClipsFeedPresenter
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

@AndroidEntryPoint
class ExploreClipsListFragment : Hilt_ExploreClipsListFragment() {

	@Inject
	lateinit var presenter: ClipsFeedPresenter

	// Shared with the parent fragment, which owns the sort selection
	private val sortAndFilterViewModel: ClipsSortAndFilterViewModel by viewModels(ownerProducer = { requireParentFragment() })

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		registerForLifecycleEvents(presenter)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The empty state uses a muted clips drawable; its button listener is empty, so tapping it
		// does nothing.
		val delegate = ContentListViewDelegate.createDefaultList(
			LayoutInflater.from(context),
			null,
			emptyStateConfig = NoContentConfig(
				drawableRes = R.drawable.spot_clips_muted,
				title = inflater.context.getString(StringsR.string.filterable_clips_empty_title),
				buttonText = inflater.context.getString(StringsR.string.start_over),
				listener = {},
				gravity = Gravity.CENTER,
			),
		)
		presenter.attachViewDelegate(delegate)
		presenter.setNavTag(Explore.CategoryClips)
		delegate.setGridViewId(R.id.filterable_clips_gridview)
		delegate.updateListViewConfig(presenter.listViewConfig)
		return delegate.contentView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// Collection stops when the view drops below STARTED and restarts on the next start;
			// since StateFlow replays its current value, each restart sends the current sort to
			// the presenter again.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				// collectLatest cancels a handler still running when a newer sort arrives, so only
				// the latest selection finishes.
				sortAndFilterViewModel.sortFlow.collectLatest {
					val criteria = TopClipSortViewModel(it.selectedSort, true)
					presenter.onClipsCriteriaSelected(criteria, false)
				}
			}
		}
	}

	companion object {
		/**
		 * The argument keys are plain strings, so they must match the keys used where these
		 * arguments are read.
		 */
		fun create(gameName: String, tag: NavTag?) = ExploreClipsListFragment().apply {
			arguments = bundleOf(
				"game" to gameName,
				"ClipsFeedHeaderEnabled" to false,
				"parcelableNavTag" to tag
			)
		}
	}
}
