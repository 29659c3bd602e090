/*
 * Reports analytics for the forced-update screen. A page view is logged under a fixed screen name,
 * and each button click becomes its own event, named by the enum's tracking string and sent with
 * no properties.
 */
package tv.twitch.android.feature.forced.updates.impl

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

class ForcedUpdateTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker
) {

    companion object {
        const val FORCED_UPDATE_ROOT_VIEW = "ForceUpdateScreen"
    }

    /**
     * Each constant's trackingStr is passed unchanged as the event name to the analytics tracker.
     */
    enum class ButtonClick(val trackingStr: String) {
        PlayStore("play_store"),
        ViewInBrowser("view_in_browser")
    }

    fun trackPageView() {
        pageViewTracker.pageView(FORCED_UPDATE_ROOT_VIEW)
    }

    fun trackPlayStoreClick() {
        analyticsTracker.trackEvent(
            ButtonClick.PlayStore.trackingStr,
            emptyMap()
        )
    }

    fun trackViewInBrowserClick() {
        analyticsTracker.trackEvent(
            ButtonClick.ViewInBrowser.trackingStr,
            emptyMap()
        )
    }
}
