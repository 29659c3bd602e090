/*
 * Reports analytics for one clip: a page view for the injected screen name and medium, and clip
 * action events that identify the clip. Both clip identifiers are fixed when the tracker is built
 * from the injected clip model, so each instance serves a single clip.
 */
package tv.twitch.android.feature.creator.content.tracking

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.analytics.PageViewTracker

class ClipManagerTracker @Inject constructor(
    private val clipModel: ClipModel,
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG) private val screenName: String,
    @Named(CreatorAnalyticsTracker.PAGE_TRACKING_MEDIUM_ARG) private val medium: String?,
) {
    /**
     * For an edited clip the parent is reported as the slug, for example parentClipId "A" and
     * clipSlugId "B" give clip_slug "A" and edited_clip_id "B". With no parent, the slug is "B"
     * and the edited id is null.
     */
    private val clipSlug: String = clipModel.parentClipId ?: clipModel.clipSlugId
    private val editedClipId: String? = if (clipModel.parentClipId != null) clipModel.clipSlugId else null

    fun trackClipManagerPageView() {
        pageViewTracker.pageView(
            location = screenName,
            medium = medium,
        )
    }

    fun trackClipView() {
        val eventProperties = mapOf(
            "action" to "view",
            "clip_slug" to clipSlug,
            "edited_clip_id" to editedClipId,
        )
        // Both clip actions use this event name and differ only in the action value. The map
        // carries the edited_clip_id key even when its value is null.
        analyticsTracker.trackEvent(
            "creator_mode_clip_action",
            eventProperties
        )
    }

    fun trackShareClip() {
        val eventProperties = mapOf(
            "action" to "share_request",
            "clip_slug" to clipSlug,
            "edited_clip_id" to editedClipId,
        )
        analyticsTracker.trackEvent(
            "creator_mode_clip_action",
            eventProperties
        )
    }

    companion object
}
