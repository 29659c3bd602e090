/*
 * Keeps the currently chosen clip sort as a state flow and turns each sort-selection event into a
 * new state plus two tracking calls. The flow starts at the default sort, so collectors get a
 * value before any selection is made.
 */
package tv.twitch.android.feature.explore.cliplist

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.feature.category.GameClipsFeedListTracker
import tv.twitch.android.models.clips.TopClipsSort
import tv.twitch.android.shared.clips.list.FeaturedClipsTracker

class ClipsSortAndFilterViewModel @Inject constructor(private val featuredClipsTracker: FeaturedClipsTracker, private val clipsFeedListTracker: GameClipsFeedListTracker) : BaseViewModel<ClipsSortAndFilterViewModel.ViewEvent, Unit>() {

	sealed class ViewEvent {
		data class SortSelected(val sort: TopClipsSort) : ViewEvent()
	}

	data class State(val selectedSort: TopClipsSort) {
		fun isDefaultSort() = selectedSort == DEFAULT_CLIP_SORT
	}

	/**
	 * State is a data class, so assigning a State equal to the current one is conflated by
	 * StateFlow and collectors are not called again.
	 */
	private val _selectedSort = MutableStateFlow(State(DEFAULT_CLIP_SORT))
	val sortFlow: StateFlow<State> = _selectedSort.asStateFlow()

	override fun pushEvent(event: ViewEvent) {
		when (event) {
			is ViewEvent.SortSelected -> onSortSelected(event.sort)
		}
	}

	private fun onSortSelected(sort: TopClipsSort) {
		// The state is updated before tracking, so collectors see the new sort even if a tracker
		// call fails.
		_selectedSort.value = State(sort)
		clipsFeedListTracker.trackSortByFilter(sort)
		featuredClipsTracker.trackTimeFilterChange(null, "category_clips", sort.trackingString)
	}

	companion object {
		/**
		 * Initial sort of the flow and the value isDefaultSort compares against.
		 */
		private val DEFAULT_CLIP_SORT = TopClipsSort.PopularDay
	}
}
