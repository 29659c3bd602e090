/*
 * Reports channel skin interactions to analytics. Each public method sends the event
 * channel_skins_actions with the same property map, which differs only in its action value: click,
 * suppressed or render. Props carries the channel id, the Turbo and ad-free-sub flags, and an
 * optional skin.
 */
package tv.twitch.android.feature.channelskins

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ads.sponsored.ChannelSkin

class ChannelSkinsTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    data class Props(
        val channelID: String?,
        val hasTurbo: Boolean,
        val hasAdFreeSub: Boolean,
        val channelSkin: ChannelSkin?
    )

    /**
     * asset_type is fixed to ANDROID_BANNER. All four skin ids are null when channelSkin is null.
     */
    private fun eventProps(action: String, props: Props) = mapOf(
        "action" to action,
        "channel_id" to props.channelID,
        "activation_progression_id" to props.channelSkin?.activationProgressionID,
        "activation_id" to props.channelSkin?.activationID,
        "campaign_id" to props.channelSkin?.campaignID,
        "campaign_instance_id" to props.channelSkin?.campaignInstanceID,
        "asset_type" to "ANDROID_BANNER",
        "is_turbo" to props.hasTurbo,
        "is_sub" to props.hasAdFreeSub
    )

    fun trackClick(props: Props) =
        analyticsTracker.trackEvent("channel_skins_actions", eventProps("click", props))

    /**
     * Declines are reported with the action value suppressed.
     */
    fun trackDeclined(props: Props) =
        analyticsTracker.trackEvent("channel_skins_actions", eventProps("suppressed", props))

    fun trackRender(props: Props) =
        analyticsTracker.trackEvent("channel_skins_actions", eventProps("render", props))

    companion object
}
