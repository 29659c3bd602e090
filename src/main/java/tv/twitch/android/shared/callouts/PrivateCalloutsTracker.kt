/*
 * Sends private-callout analytics events through AnalyticsTracker. Three methods record
 * impressions, clicks and chat actions for a callout model, and each fills a fresh property map.
 * That map holds the channel fields when a channel is given, plus the current user's id and login
 * read from the account manager at call time, the callout type, the callout id as event_id, and
 * the session id as private_callout_sid. A fourth method records viewer alert customization steps,
 * using fixed location values.
 */
package tv.twitch.android.shared.callouts

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.models.ViewerAlertSound
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel

class PrivateCalloutsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val twitchAccountManager: TwitchAccountManager,
) {
    /**
     * msgBody and displayStreak default to null but are still put into the map, so those keys are
     * always present, possibly with null values.
     */
    fun calloutChatAction(
        channel: ChannelInfo?,
        uiContext: PrivateCalloutsUiContext,
        msgBody: String? = null,
        usedPrompt: Boolean,
        displayStreak: Boolean? = null,
        sessionId: String,
        calloutsCommonModel: PrivateCalloutsCommonModel,
    ) = analyticsTracker.trackEvent(
        PRIVATE_CALLOUT_CHAT_ACTION,
        mutableMapOf<String, Any?>().apply {
            // Without a channel, channel_id and channel_login are left out of the map rather than
            // sent as null.
            channel?.let {
                put("channel_id", it.id)
                put("channel_login", it.name)
            }
            put("user_id", twitchAccountManager.userId)
            put("login", twitchAccountManager.username)
            put("action", calloutsCommonModel.actions == null)
            // Puts the PrivateCalloutsUiContext object itself, whereas the customization event
            // puts a value string.
            put("ui_context", uiContext)
            put("msg_body", msgBody)
            put("used_prompt", usedPrompt)
            put("display_streak", displayStreak)
            put("callout_type", calloutsCommonModel.type)
            put("private_callout_sid", sessionId)
            put("event_id", calloutsCommonModel.id)
        },
    )

    /**
     * clickType defaults to "click_share" when the caller does not pass one.
     */
    fun calloutChatClick(
        channel: ChannelInfo?,
        clickType: String = "click_share",
        uiContext: PrivateCalloutsUiContext,
        sessionId: String,
        calloutsCommonModel: PrivateCalloutsCommonModel,
    ) = analyticsTracker.trackEvent(
        PRIVATE_CALLOUT_CHAT_CLICK,
        mutableMapOf<String, Any?>().apply {
            channel?.let {
                put("channel_id", it.id)
                put("channel_login", it.name)
            }
            put("user_id", twitchAccountManager.userId)
            put("login", twitchAccountManager.username)
            put("click_type", clickType)
            put("ui_context", uiContext)
            put("callout_type", calloutsCommonModel.type)
            put("private_callout_sid", sessionId)
            put("event_id", calloutsCommonModel.id)
        },
    )

    fun calloutImpression(
        channel: ChannelInfo?,
        sessionId: String,
        calloutsCommonModel: PrivateCalloutsCommonModel,
    ) = analyticsTracker.trackEvent(
        PRIVATE_CALLOUT_CHAT_IMPRESSION,
        mutableMapOf<String, Any?>().apply {
            channel?.let {
                put("channel_id", it.id)
                put("channel_login", it.name)
            }
            put("login", twitchAccountManager.username)
            put("user_id", twitchAccountManager.userId)
            // has_cta is true when the callout has an action.
            put("has_cta", calloutsCommonModel.actions != null)
            put("callout_type", calloutsCommonModel.type)
            put("private_callout_sid", sessionId)
            put("event_id", calloutsCommonModel.id)
        },
    )

    /**
     * Unlike the callout events, this one takes explicit ids instead of a callout model and adds
     * no user id or login.
     */
    fun trackViewerCustomizationInteraction(
        sessionId: String,
        subEvent: ViewerAlertCustomizationSubEvent,
        channelId: String,
        alertSetId: String,
        viewerCustomizationId: String,
        soundOption: ViewerAlertSound?,
        imageOption: ViewerAlertImage?,
    ) {
        analyticsTracker.trackEvent(
            VIEWER_ALERT_CUSTOMIZATION_ACTIONS,
            mutableMapOf<String, Any?>().apply {
                put("sub_event", subEvent.value)
                put("private_callout_sid", sessionId)
                // location, sub_location and type are fixed, so this event always reports a resub
                // alert in the chat private callout.
                put("location", LOCATION_CHAT)
                put("sub_location", PrivateCalloutsUiContext.PrivateCallout.value)
                put("type", "resub")
                put("channel_id", channelId)
                put("viewer_customization_session_id", viewerCustomizationId)
                put("alert_set_id", alertSetId)
                // A null image or sound option sends a null uuid for that key.
                put("image_uuid", imageOption?.id)
                put("sound_uuid", soundOption?.id)
            },
        )
    }

    /**
     * The value string, not the constant name, is what the event receives as sub_event.
     */
    enum class ViewerAlertCustomizationSubEvent(val value: String) {
        ClickShare("click_share"),
        CustomizeAlertMenuReady("customize_alert_menu_ready"),
    }

    companion object {
        private const val PRIVATE_CALLOUT_CHAT_ACTION = "private_callout_chat_action"
        private const val PRIVATE_CALLOUT_CHAT_CLICK = "private_callout_chat_click"
        private const val PRIVATE_CALLOUT_CHAT_IMPRESSION = "private_callout_chat_impression"
        private const val VIEWER_ALERT_CUSTOMIZATION_ACTIONS = "alerts_viewer_customization_actions"
        private const val LOCATION_CHAT = "chat"
    }
}
