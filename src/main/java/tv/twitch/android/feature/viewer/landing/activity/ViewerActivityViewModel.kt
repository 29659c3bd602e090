package tv.twitch.android.feature.viewer.landing.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import tv.twitch.android.feature.viewer.landing.ViewerActivityTabBadgeDataProvider
import tv.twitch.android.shared.analytics.PageViewTracker

/**
 * Backs the activity tab: the unread count shown in each page's tab title, and a page view for
 * each page the user selects.
 */
class ViewerActivityViewModel @Inject constructor(
    badgeDataProvider: ViewerActivityTabBadgeDataProvider,
    private val pageViewTracker: PageViewTracker
) : ViewModel() {

    /**
     * One count per page, in the order of the fragment's tabs (notifications, then whispers).
     */
    val tabTitleCounts: StateFlow<List<Int>> = badgeDataProvider.observeUnreadCounts()
        .asFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf(0, 0))

    fun pushEvent(event: ViewerActivityFragment.ViewEvent) {
        when (event) {
            is ViewerActivityFragment.ViewEvent.OnTabSelected -> pageViewTracker.pageView("activity", event.trackingValue, null, null, null, null, null, null)
        }
    }
}
