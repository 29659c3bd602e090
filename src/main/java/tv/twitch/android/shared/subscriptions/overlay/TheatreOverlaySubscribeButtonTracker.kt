/*
 * Sends "mobile_subs_upsell" analytics events for a subscribe upsell, tagging each with the
 * channel id and timeout duration stored by bind plus a per-call upsell id. Until bind is called,
 * those two values are sent as null.
 */
package tv.twitch.android.shared.subscriptions.overlay

import java.util.UUID
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class TheatreOverlaySubscribeButtonTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    private var channelId: Int? = null
    private var timeoutDuration: Float? = null

    fun bind(channelId: Int, timeoutDuration: Float) {
        this.channelId = channelId
        this.timeoutDuration = timeoutDuration
    }

    /**
     * Returns a new random UUID string on each call, so a caller must keep it to send the same id
     * with later trackEvent calls.
     */
    fun generateUpsellId(): String {
        return UUID.randomUUID().toString()
    }

    fun trackEvent(
        trackingEvent: TrackingEvent,
        upsellId: String,
    ) {
        // The bound channel id is sent under the "user_id" key, and is_subscribed is always false.
        analyticsTracker.trackEvent(
            "mobile_subs_upsell",
            mapOf(
                "user_id" to channelId,
                "upsell_id" to upsellId,
                "action" to trackingEvent.action,
                "action_details" to trackingEvent.actionDetails,
                "is_subscribed" to false,
                "button_cta" to trackingEvent.buttonCta,
                "timeout_duration" to timeoutDuration,
            ),
        )
    }

    /**
     * Each constant fills action, action_details and button_cta, and any unset optional is sent as
     * null; for example, USER_CLICKS_DISMISS_ICON sends "dismiss", "user_click_x" and a null
     * button_cta.
     */
    enum class TrackingEvent(
        val action: String,
        val actionDetails: String? = null,
        val buttonCta: String? = null,
    ) {
        UPSELL_LOADED("load", buttonCta = "Subscribe"),
        USER_SWIPES_DOWN_TO_DISMISS("dismiss", actionDetails = "user_swipe"),
        USER_CLICKS_DISMISS_ICON("dismiss", actionDetails = "user_click_x"),
        TRACKING_DISMISSES_AFTER_TIMEOUT("dismiss", actionDetails = "client_timeout"),
        DISMISSED_DUE_TO_PIP_MODE("dismiss", actionDetails = "pip_mode_start"),
        USER_CLICKS_SUBSCRIBE("click", buttonCta = "Subscribe"),
    }

    companion object
}
