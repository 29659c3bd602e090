/*
 * Sends a page view event for the creator home screen, using location, medium and content strings
 * injected by name; each trackPageView call sends one event.
 */
package tv.twitch.android.shared.creator.home

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorHomeTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    @Named("ScreenName") private val trackingLocation: String,
    @Named("MediumName") private val trackingMedium: String,
    @Named("ContentName") private val trackingContent: String
) {

    fun trackPageView() {
        pageViewTracker.pageView(
            trackingLocation,
            content = trackingContent,
            medium = trackingMedium
        )
    }
}
