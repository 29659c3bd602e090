/*
 * Records the analytics page session id when the page is shown and exposes it as a read-only state
 * flow. The value is null until the first PageShown event. Each PageShown copies the tracker's
 * current id, so observers see a new value only when it differs from the previous one.
 */
package tv.twitch.android.feature.explore.tracking

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel

class ExplorePageSessionViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : BaseViewModel<ExplorePageSessionViewModel.ViewEvent, Unit>() {

    private val _pageSessionId = MutableStateFlow<String?>(null)

    val activePageSessionId: StateFlow<String?> = _pageSessionId.asStateFlow()

    sealed class ViewEvent {
        // New page session is active
        object PageShown : ViewEvent()
    }

    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.PageShown -> {
                _pageSessionId.value = analyticsTracker.pageSessionId
            }
        }
    }
}
