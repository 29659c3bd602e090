/*
 * Holds the selected explore content type as a StateFlow, seeded from saved state, and updates it
 * from tab-change view events. Each real change is first reported to a "browse" content tracker
 * with the old and new tracking strings and whether it came from a swipe or a tap. Only then is
 * the new value published.
 */
package tv.twitch.android.feature.explore

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.shared.filterable.content.tracking.FilterableContentTracker

class ExploreContentTypeViewModel @Inject constructor(
    filterableContentTrackerFactory: FilterableContentTracker.Factory,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<ExploreContentTypeViewModel.ViewEvent, Unit>() {
    private val filterableContentTracker =
        filterableContentTrackerFactory.create("browse")

    /**
     * Construction throws IllegalStateException when the "contentType" entry is missing or null,
     * so whatever creates this view model must supply it.
     */
    private val _exploreContentType = MutableStateFlow<ExploreContentType>(
        savedStateHandle.get<ExploreContentType>("contentType") ?: error("Initial ExploreContentType not specified."),
    )
    val exploreContentType: StateFlow<ExploreContentType> = _exploreContentType.asStateFlow()

    private fun onSelectedTabChanged(contentType: ExploreContentType, isSwiping: Boolean) {
        // Reselecting the current tab is ignored, so nothing is tracked and no value is emitted.
        if (contentType == _exploreContentType.value) return

        // Tracking reads the old value, so it must run before the assignment below; e.g. swiping
        // from A to B tracks (A's string, B's string, "swipe").
        filterableContentTracker.trackContentTabChanged(
            _exploreContentType.value.trackingString,
            contentType.trackingString,
            if (isSwiping) "swipe" else "tap",
        )
        _exploreContentType.value = contentType
    }

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.SelectedTabChanged -> onSelectedTabChanged(
                contentType = event.contentType,
                isSwiping = event.isSwiping,
            )
        }
    }

    sealed class ViewEvent {
        data class SelectedTabChanged(val contentType: ExploreContentType, val isSwiping: Boolean) : ViewEvent()
    }
}
