/*
 * Brackets a stories page view with start and end events. trackPageView stores the wall-clock
 * start and forwards location, medium and content to PageViewTracker. trackPageViewEnd then sends
 * pageview_end, with page_duration measured from that stored start.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.PageViewTracker

/**
 * Tracker used to send stories page view events.
 */
class CreatorBriefsPageViewTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val analyticsTracker: AnalyticsTracker,
    private val accountManager: TwitchAccountManager,
    @Named("medium") private val medium: String?,
    @Named("content") private val content: String?,
) {

    companion object {
        private const val PAGEVIEW_END_EVENT = "pageview_end"
    }

    /**
     * Each trackPageView overwrites this, so the duration counts from the latest start.
     */
    private var pageViewStartTimeMs: Long = 0

    fun trackPageView(location: String) {
        pageViewStartTimeMs = System.currentTimeMillis()
        pageViewTracker.pageView(location, medium = medium, content = content)
    }

    fun trackPageViewEnd(location: String, channelId: String? = null) {
        // For example, a start at 1000 ms and an end at 4500 ms give a page_duration of 3500.
        // user_id is sent as a string.
        val properties = mutableMapOf<String, Any?>(
            "user_id" to accountManager.userId.toString(),
            "channel_id" to channelId,
            "location" to location,
            "medium" to medium,
            "page_duration" to (System.currentTimeMillis() - pageViewStartTimeMs),
        )
        analyticsTracker.trackEvent(PAGEVIEW_END_EVENT, properties)
    }
}
