/*
 * Sends a "mobile_bottom_nav_impression" analytics event carrying the tab order as a JSON string
 * array. It sends at most once per app session id: it remembers the last session id it reported
 * and skips calls while the id is unchanged.
 */
package tv.twitch.android.shared.ui.elements.navigation

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.network.AppSessionIdProvider
import tv.twitch.android.shared.analytics.toJsonStringArray

class BottomNavigationTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val appSessionIdProvider: AppSessionIdProvider
) {
    /**
     * Last app session id an impression was sent for; it starts as null.
     */
    private var previousSession: String? = null

    fun maybeTrackNavigationSequence(items: List<String>) {
        // For example, calls made under session id "a", then "a" again, then "b" send two events,
        // one for "a" and one for "b".
        if (previousSession != appSessionIdProvider.appSessionId) {
            previousSession = appSessionIdProvider.appSessionId
            analyticsTracker.trackEvent(
                "mobile_bottom_nav_impression",
                mapOf(TABS_SEQUENCE to items.toJsonStringArray())
            )
        }
    }

    companion object {
        private const val TABS_SEQUENCE = "mobile_bottom_nav_tabs_sequence"
    }
}
