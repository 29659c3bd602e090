/*
 * Sends a stories_manager_view analytics event for one brief. The event combines the signed-in
 * user id, the brief's id, its view count and the injected medium. Each call builds its own
 * property map, so calls do not affect one another.
 */
package tv.twitch.android.shared.creator.briefs.tracking

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief

/**
 * Tracker used to send stories creator theatre events.
 */
class CreatorBriefsCreatorTheatreTracker @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val analyticsTracker: AnalyticsTracker,
    @Named("medium") private val medium: String,
) {

    companion object {
        private const val STORIES_MANAGER_VIEW = "stories_manager_view"
    }

    /**
     * total_views is whatever brief.views holds on the object passed in at call time.
     */
    fun trackStoriesManagerView(brief: CreatorBrief) {
        val properties = mutableMapOf<String, Any>(
            "user_id" to accountManager.userId,
            "stories_id" to brief.id,
            "total_views" to brief.views,
            "medium" to medium,
        )
        analyticsTracker.trackEvent(STORIES_MANAGER_VIEW, properties)
    }
}
