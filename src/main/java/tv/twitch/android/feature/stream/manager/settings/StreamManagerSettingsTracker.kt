/*
 * Reports stream manager settings page views, always under the fixed "live_dashboard" screen, with
 * the caller's subscreen name.
 */
package tv.twitch.android.feature.stream.manager.settings

import javax.inject.Inject

import tv.twitch.android.shared.analytics.PageViewTracker

class StreamManagerSettingsTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    fun trackStreamManagerSettingsPageView(subscreenName: String) {
        pageViewTracker.pageView(SUBSCREEN_DASHBOARD, subscreenName)
    }

    companion object {
        private const val SUBSCREEN_DASHBOARD = "live_dashboard"
    }
}
