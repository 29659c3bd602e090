/*
 * Sends Hype Train overlay action analytics for fullscreen landscape play. Callers set the channel
 * and train ids beforehand, and each track call reads that stored state. It derives the button
 * call-to-action from the viewer's subscription status and emits one event with fixed landscape
 * orientation and fullscreen size. Nothing is sent while no channel id is set.
 */
package tv.twitch.android.shared.hypetrain.analytics

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.analytics.PlayerSize
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus

class HypeTrainOverlayTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {
    private var channelId: Int? = null
    private var hypeTrainId: String? = null

    /**
     * A null status means no CTA. Gifting is checked before subscribing, so a status with both
     * enabled reports GIFT.
     */
    private fun getButtonCta(status: UserSubscriptionStatus?): OverlayButtonCtaType = when {
        status == null -> OverlayButtonCtaType.NONE
        status.isGiftingEnabled -> OverlayButtonCtaType.GIFT
        status.isSubscriptionEnabled -> OverlayButtonCtaType.SUBSCRIBE
        else -> OverlayButtonCtaType.NONE
    }

    private fun trackEvent(event: TrackingEvent) {
        // button_cta is null for NONE, and train_id is null when no train id was set.
        analyticsTracker.trackEvent("mobile_hype_train_overlay_actions", mapOf(
            "action" to event.action.trackingValue,
            "button_cta" to event.buttonCta.trackingValue,
            "orientation" to event.orientation.trackingValue,
            "player_size_mode" to event.playerSizeMode.trackingString,
            "train_id" to event.hypeTrainId,
            "channel_id" to event.channelId
        ))
    }

    fun setChannelId(channelId: Int?) {
        this.channelId = channelId
    }

    fun setHypeTrainId(hypeTrainId: String?) {
        this.hypeTrainId = hypeTrainId
    }

    fun trackFullscreenLandscapeAction(
        action: TrackingAction,
        status: UserSubscriptionStatus? = null
    ) {
        // Copied to a local so the null check smart-casts it to the non-null Int that
        // TrackingEvent requires.
        val channelId = this.channelId
        if (channelId != null) {
            trackEvent(
                TrackingEvent(
                    channelId = channelId,
                    hypeTrainId = hypeTrainId,
                    action = action,
                    buttonCta = getButtonCta(status),
                    orientation = DeviceOrientation.LANDSCAPE,
                    playerSizeMode = PlayerSize.FullScreen
                )
            )
        }
    }

    /**
     * Each trackingValue becomes the event's action field.
     */
    enum class TrackingAction(val trackingValue: String) {
        HYPE_TRAIN_BANNER_RENDERED("ht_banner_renders"),
        SUBSCRIBE_CTA_CLICKED("click_subscribe_cta"),
        DISMISS_HYPE_TRAIN_BANNER_DISMISSED_UP("swipe_up_to_dismiss"),
        DISMISS_HYPE_TRAIN_BANNER_DISMISSED_DOWN("swipe_down_to_dismiss")
    }

    private enum class DeviceOrientation(val trackingValue: String) {
        PORTRAIT("portrait"),
        LANDSCAPE("landscape")
    }

    private enum class OverlayButtonCtaType(val trackingValue: String?) {
        NONE(null),
        GIFT("gift"),
        SUBSCRIBE("sub")
    }

    private class TrackingEvent(
        val channelId: Int,
        val hypeTrainId: String?,
        val action: TrackingAction,
        val buttonCta: OverlayButtonCtaType,
        val orientation: DeviceOrientation,
        val playerSizeMode: PlayerSize
    )

    companion object {
    }
}
