/*
 * Sends analytics events for the chat-restrictions banner over the chat input: an impression when
 * it is viewed and an action when it is used. Both public methods skip NONE, build a map of
 * channel name, channel id and one type string, and pass it to the injected AnalyticsTracker. The
 * type string comes from one of two private lookup tables that turn a ChatRestrictionsDisplayType
 * into a fixed value. The tables differ, so one type can log different words in each event.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.util.ThrowableUtil

class ChatRestrictionsBannerTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
) {
    /**
     * Builds the action_type value, and several types share one: FOLLOWER and FOLLOWER_TIMED both
     * log "follow", and the three subscriber types all log "subscribe". Types not listed here,
     * such as EMAIL_ALIAS_BANNED, PHONE_ALIAS_BANNED, COMBINED_CHANNEL_BAN and NONE, reach the
     * else branch.
     */
    private fun getActionFromDisplayType(displayType: ChatRestrictionsDisplayType): String {
        return when (displayType) {
            ChatRestrictionsDisplayType.FOLLOWER, ChatRestrictionsDisplayType.FOLLOWER_TIMED -> "follow"
            ChatRestrictionsDisplayType.SUBSCRIBER -> "subscribe"
            ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS -> "subscribe"
            ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE -> "subscribe"
            ChatRestrictionsDisplayType.VERIFIED -> "go_to_settings"
            ChatRestrictionsDisplayType.LOGIN -> "go_to_login"
            ChatRestrictionsDisplayType.PHONE_VERIFICATION -> "phone_verification_yellow_iron"
            ChatRestrictionsDisplayType.EMOTE_ONLY -> "emote_mode"
            ChatRestrictionsDisplayType.SLOW_MODE -> "slow_mode"
            ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> "go_to_settings_email_verify"
            ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> "go_to_settings_phone_verify"
            else -> {
                // Unlisted types are passed to throwInDebug, then the function returns an empty
                // string straight out of the when. If that call returns, the event carries an
                // empty action_type.
                ThrowableUtil.throwInDebug(IllegalStateException(), "Unexpected display type: $displayType")
                return ""
            }
        }
    }

    /**
     * Builds the impression_type value. Unlike the action table, it splits FOLLOWER
     * ("follow_mode") from FOLLOWER_TIMED ("follow_mode_timer") and also covers both alias-ban
     * types and the combined channel ban.
     */
    private fun getImpressionFromDisplayType(displayType: ChatRestrictionsDisplayType): String {
        return when (displayType) {
            ChatRestrictionsDisplayType.FOLLOWER -> "follow_mode"
            ChatRestrictionsDisplayType.FOLLOWER_TIMED -> "follow_mode_timer"
            ChatRestrictionsDisplayType.SUBSCRIBER -> "subscriber_mode"
            ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS -> "subscriber_mode"
            ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE -> "subscriber_mode"
            ChatRestrictionsDisplayType.VERIFIED -> "verified_mode"
            ChatRestrictionsDisplayType.LOGIN -> "logged_out_mode"
            ChatRestrictionsDisplayType.PHONE_VERIFICATION -> "phone_verification_yellow_iron"
            ChatRestrictionsDisplayType.EMOTE_ONLY -> "emote_mode"
            ChatRestrictionsDisplayType.SLOW_MODE -> "slow_mode"
            ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> "email_verified_mode"
            ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> "phone_verified_chat_mode"
            ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED -> "email_alias_banned_from_channel"
            ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED -> "phone_number_alias_banned_from_channel"
            ChatRestrictionsDisplayType.COMBINED_CHANNEL_BAN -> "banned_in_shared_chat_channel"
            else -> {
                ThrowableUtil.throwInDebug(IllegalStateException(), "Unexpected display type: $displayType")
                return ""
            }
        }
    }

    fun chatInputAction(channelInfo: ChannelInfo, displayType: ChatRestrictionsDisplayType) {
        // NONE means no banner, so nothing is logged for it. For example, SUBSCRIBER_TIER_2_PLUS
        // logs used_chatbox_interaction with action_type "subscribe".
        if (displayType != ChatRestrictionsDisplayType.NONE) {
            analyticsTracker.trackEvent(
                "used_chatbox_interaction",
                hashMapOf<String, Any>().apply {
                    put("channel", channelInfo.name)
                    put("channel_id", channelInfo.id)
                    put("action_type", getActionFromDisplayType(displayType))
                }
            )
        }
    }

    fun chatInputImpression(channelInfo: ChannelInfo, displayType: ChatRestrictionsDisplayType) {
        // This has the same NONE guard as chatInputAction. Here FOLLOWER_TIMED logs
        // impression_type "follow_mode_timer", where the action event would log "follow".
        if (displayType != ChatRestrictionsDisplayType.NONE) {
            analyticsTracker.trackEvent(
                "viewed_chatbox_interaction",
                hashMapOf<String, Any>().apply {
                    put("channel", channelInfo.name)
                    put("channel_id", channelInfo.id)
                    put(
                        "impression_type",
                        getImpressionFromDisplayType(displayType)
                    )
                }
            )
        }
    }

    companion object
}
