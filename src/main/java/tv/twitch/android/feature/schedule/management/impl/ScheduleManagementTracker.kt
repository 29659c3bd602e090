/*
 * Reports one page view per call, using the injected screen name together with a medium and
 * content, either of which may be null. The three values come from named injection bindings.
 */
package tv.twitch.android.feature.schedule.management.impl

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker

class ScheduleManagementTracker @Inject constructor(private val pageViewTracker: PageViewTracker,
                                                    @Named private val trackingScreenName: String,
                                                    @Named("MEDIUM") private val trackingMedium: String?,
                                                    @Named("CONTENT") private val trackingContent: String?) {
    fun trackPageView() {
        // Named arguments pass content and medium to their matching parameters, so their order
        // here does not matter.
        pageViewTracker.pageView(trackingScreenName, content = trackingContent, medium = trackingMedium)
    }
}
