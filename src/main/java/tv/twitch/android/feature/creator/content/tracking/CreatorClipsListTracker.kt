/*
 * Sends analytics for the creator clips list: two page view variants for the injected screen name,
 * plus clip action events for deleting and sorting. Every event goes out under one name, and its
 * action value tells requests, outcomes and sorts apart.
 */
package tv.twitch.android.feature.creator.content.tracking

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.clips.ClipsSort
import tv.twitch.android.models.clips.trackingString
import tv.twitch.android.shared.analytics.PageViewTracker

class CreatorClipsListTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG) private val screenName: String,
) {
    /**
     * The two page views differ only in their extra fields. This one sends a content value with
     * the creator_mode medium, while trackClipsListView sends a list-specific medium and no
     * content.
     */
    fun trackClipsListPageView() {
        pageViewTracker.pageView(
            location = screenName,
            content = "content_tap",
            medium = "creator_mode",
        )
    }

    fun trackClipsListView() {
        pageViewTracker.pageView(
            location = screenName,
            medium = "creator_clips_list",
        )
    }

    /**
     * A failure and a success share the delete_single_complete action. A failure carries only a
     * message and no slug, while a success carries the slug and no message, so the outcome shows
     * in which key is present.
     */
    fun trackDeleteClipFailure() {
        val eventProperties = mapOf(
            "action" to "delete_single_complete",
            "message" to "failure"
        )
        analyticsTracker.trackEvent("creator_mode_clip_action", eventProperties)
    }

    fun trackDeleteClipRequest(clipSlug: String) {
        val eventProperties = mapOf(
            "action" to "delete_single_request",
            "clip_slug" to clipSlug
        )
        analyticsTracker.trackEvent("creator_mode_clip_action", eventProperties)
    }

    fun trackDeleteClipSuccess(clipSlug: String) {
        val eventProperties = mapOf(
            "action" to "delete_single_complete",
            "clip_slug" to clipSlug
        )
        analyticsTracker.trackEvent("creator_mode_clip_action", eventProperties)
    }

    /**
     * The sort is recorded as its trackingString, so the event text follows that mapping rather
     * than the enum constant's name.
     */
    fun trackSort(sort: ClipsSort) {
        val eventProperties = mapOf(
            "action" to "sort",
            "message" to sort.trackingString
        )
        analyticsTracker.trackEvent("creator_mode_clip_action", eventProperties)
    }

    companion object
}
