/*
 * Sends "mobile_share" analytics events for three actions: initiate, pageload and send. Each event
 * carries the current user id, the injected screen name and medium, and the shared content's ids.
 * trackMobileShareLoadInitiated starts a TimeProfiler timer under a fresh random UUID, emits the
 * initiate event and returns that id. trackMobileShareLoad later ends the same timer and adds its
 * total duration as load_time. The calls must come in that order with the same id, because no
 * pageload event is sent when endTimer gives back null.
 */
package tv.twitch.android.shared.share.panel.tracking

import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.analytics.TimeProfiler

class MobileShareTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val timeProfiler: TimeProfiler,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("screenName") private val screenName: String,
    @Named("medium") private val medium: String?
) {
    /**
     * contentId, clipSlug and editedClipId default to null, so callers can omit them, and the map
     * then holds null values under those keys.
     */
    fun trackMobileShareInitiated(
        channelIdOfSharedContent: String,
        contentId: String? = null,
        shareContentType: String,
        clipSlug: String? = null,
        editedClipId: String? = null
    ) {
        // A null or blank medium is sent as null rather than as an empty string, and the send and
        // pageload events apply the same rule.
        analyticsTracker.trackEvent(
            "mobile_share",
            mutableMapOf(
                "user_id" to twitchAccountManager.getUserId(),
                "channel_id" to channelIdOfSharedContent,
                "content_id" to contentId,
                "share_content" to shareContentType,
                "action" to "initiate",
                "location" to screenName,
                "medium" to medium?.takeIf { it.isNotBlank() },
                "clip_slug" to clipSlug,
                "edited_clip_id" to editedClipId
            )
        )
    }

    fun trackMobileShareLoad(
        timerId: String,
        channelIdOfSharedContent: String,
        contentId: String,
        shareContentType: String,
        clipSlug: String?,
        editedClipId: String?
    ) {
        // If endTimer yields null, the whole pageload event is skipped. Otherwise load_time is
        // that timer's total duration.
        timeProfiler.endTimer(timerId)?.let { timerInfo ->
            analyticsTracker.trackEvent(
                "mobile_share",
                mutableMapOf(
                    "user_id" to twitchAccountManager.getUserId(),
                    "channel_id" to channelIdOfSharedContent,
                    "content_id" to contentId,
                    "share_content" to shareContentType,
                    "action" to "pageload",
                    "location" to screenName,
                    "medium" to medium?.takeIf { it.isNotBlank() },
                    "load_time" to timerInfo.getTotalDuration(),
                    "clip_slug" to clipSlug,
                    "edited_clip_id" to editedClipId
                )
            )
        }
    }

    fun trackMobileShareLoadInitiated(
        channelIdOfSharedContent: String,
        contentId: String,
        shareContentType: String,
        clipSlug: String?,
        editedClipId: String?
    ): String {
        // A random UUID gives every share load its own timer, so overlapping loads do not end each
        // other's timing.
        val timerId = UUID.randomUUID().toString()
        timeProfiler.startTimer(timerId)
        trackMobileShareInitiated(
            channelIdOfSharedContent,
            contentId,
            shareContentType,
            clipSlug,
            editedClipId
        )
        // The caller must keep this id and pass it to trackMobileShareLoad, since that is the only
        // way the timer is ended and reported.
        return timerId
    }

    fun trackMobileShareSend(
        channelIdOfSharedContent: String,
        contentId: String,
        shareContentType: String,
        sharePlatformName: String,
        clipSlug: String? = null,
        editedClipId: String? = null
    ) {
        // The send event adds share_platform with the chosen target's name. Unlike the load
        // methods, its clip ids default to null.
        analyticsTracker.trackEvent(
            "mobile_share",
            mutableMapOf(
                "user_id" to twitchAccountManager.getUserId(),
                "channel_id" to channelIdOfSharedContent,
                "content_id" to contentId,
                "share_content" to shareContentType,
                "share_platform" to sharePlatformName,
                "action" to "send",
                "location" to screenName,
                "medium" to medium?.takeIf { it.isNotBlank() },
                "clip_slug" to clipSlug,
                "edited_clip_id" to editedClipId
            )
        )
    }
}
