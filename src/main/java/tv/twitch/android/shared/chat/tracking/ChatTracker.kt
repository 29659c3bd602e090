/*
 * Feeds two sinks. Named events with property maps go straight to the analytics tracker. Latency
 * is measured with named timers on the latency tracker: a start call opens a timer, and a later
 * stop call closes it under an event name. The channel load and connect timers are started per
 * channel and both stopped by setChatChannelInfo. The message-sent timer is started by a send and
 * stopped by either endLiveChatMessageSent overload. The last channel info is kept so that
 * minute-watched properties, requested between register and deregister, can read its restrictions.
 */
package tv.twitch.android.shared.chat.tracking

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatMessageInfo

/**
 * Chat analytics: sent messages, mentions, moderation actions, user dialogs and reports, plus the
 * latency of loading and connecting a channel's chat and of a sent message coming back.
 * While registered, the chat state of the current channel is added to minute-watched events.
 */
class ChatTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val latencyTracker: LatencyTracker,
    private val accountManager: TwitchAccountManager
) : AnalyticsTracker.MinuteWatchedListener {

    /**
     * Set by setChatChannelInfo. While it is null, every chat flag reports false.
     */
    private var chatChannelInfo: ChatChannelInfo? = null

    /**
     * Pair with deregister so that this instance stops receiving minute-watched callbacks.
     */
    fun register() {
        analyticsTracker.registerMinuteWatchedListener(this)
    }

    fun deregister() {
        analyticsTracker.deregisterMinuteWatchedListener(this)
    }

    /**
     * Broadcaster info arrives once chat has joined the channel, so it also ends the load and
     * connect timers of that channel (no event when none was started).
     */
    fun setChatChannelInfo(channelInfo: ChatChannelInfo) {
        chatChannelInfo = channelInfo
        latencyTracker.stopTracking(CHAT_LOADING_TIMER, latencyEventName = CHAT_LOADED_EVENT)
        latencyTracker.stopTracking(CHAT_CONNECT_TIMER, latencyEventName = CHAT_CONNECTED_EVENT)
    }

    override fun updateMinuteWatchedProperties(properties: MutableMap<String, Any?>) {
        // The local user's restrictions in the cached channel. Each flag falls back to false when
        // no channel or restriction is known.
        val restriction = chatChannelInfo?.localUserRestriction
        properties["chat_subs_only"] = restriction?.subscribersOnly ?: false
        properties["chat_slow_mode"] = restriction?.slowMode ?: false
        properties["chat_banned"] = restriction?.banned ?: false
    }

    fun startChatLoading(channelId: Int, channelName: String?) {
        latencyTracker.startTracking(CHAT_LOADING_TIMER, channelTimerData(channelId, channelName))
    }

    fun startChatConnect(channelId: Int, channelName: String?) {
        latencyTracker.startTracking(CHAT_CONNECT_TIMER, channelTimerData(channelId, channelName))
    }

    /**
     * Starts the timer that the user's own message, seen back in chat, ends. One message is timed
     * at a time: a new send restarts it.
     */
    fun startLiveChatMessageSent(message: String) {
        val timerData = TimerData()
        // Only the length of the message is recorded, not its text.
        timerData["message_length"] = message.length
        latencyTracker.startTracking(MESSAGE_SENT_TIMER, timerData)
    }

    /**
     * The message is not read; both overloads stop the same single timer.
     */
    fun endLiveChatMessageSent(message: ChatMessage.LiveChatMessage) {
        latencyTracker.stopTracking(MESSAGE_SENT_TIMER, latencyEventName = MESSAGE_SENT_LATENCY_EVENT)
    }

    /**
     * Same as the overload above, for callers holding the library's message info.
     */
    fun endLiveChatMessageSent(messageInfo: ChatMessageInfo) {
        latencyTracker.stopTracking(MESSAGE_SENT_TIMER, latencyEventName = MESSAGE_SENT_LATENCY_EVENT)
    }

    fun chatMessageSent(
        channel: ChannelInfo?,
        broadcastId: Long?,
        isGiftedSub: Boolean,
        playbackSessionId: String?,
        isLiveStream: Boolean,
        isVod: Boolean,
        chatModeMetadata: ChatModeMetadata
    ) {
        // channelProperties supplies channel, channel_id, login and user_id. A null channel leaves
        // the first two null.
        val properties = channelProperties(channel)
        properties["broadcast_id"] = broadcastId
        properties["is_gifted_sub"] = isGiftedSub
        properties["playback_session_id"] = playbackSessionId
        properties["live"] = isLiveStream
        properties["vod"] = isVod
        properties["chat_mode"] = chatModeMetadata.trackingString
        analyticsTracker.trackEvent("chat_message_sent", properties)
    }

    fun trackChatMention(mentionedUserName: String, channel: ChannelInfo?) {
        val properties = channelProperties(channel)
        properties["mentioned_user"] = mentionedUserName
        analyticsTracker.trackEvent("chat_mention", properties)
    }

    fun trackChatUserDialogOpen(
        channelId: String?,
        channelName: String?,
        targetUserName: String?,
        targetUserId: String?,
        isChatOwner: Boolean,
        isMod: Boolean,
        profileCardLocation: ProfileCardLocation
    ) {
        // Built directly instead of through channelProperties, so this event has no login field,
        // and channel_id is whatever string the caller passes.
        val properties = linkedMapOf<String, Any?>(
            "channel_id" to channelId,
            "channel" to channelName,
            "target_user" to targetUserName,
            "target_user_id" to targetUserId,
            "user_id" to accountManager.userId.toString(),
            "is_chat_owner" to isChatOwner,
            "is_mod" to isMod,
            "location" to profileCardLocation.value
        )
        analyticsTracker.trackEvent("chat_user_dialog_open", properties)
    }

    fun trackModerationEvent(
        channel: ChannelInfo?,
        isBroadcaster: Boolean?,
        isStaff: Boolean?,
        isAdmin: Boolean?,
        isMod: Boolean?,
        action: String,
        viewMode: String,
        source: ModerationActionSource,
        duration: String? = null,
        targetUserName: String? = null,
        messageId: String? = null
    ) {
        // Optional arguments left at their default are still sent, as null entries.
        val properties = channelProperties(channel)
        properties["is_broadcaster"] = isBroadcaster
        properties["is_staff"] = isStaff
        properties["is_admin"] = isAdmin
        properties["is_mod"] = isMod
        properties["action"] = action
        properties["view_mode"] = viewMode
        properties["source"] = source.trackingString
        properties["duration"] = duration
        properties["target_user"] = targetUserName
        properties["msg_id"] = messageId
        analyticsTracker.trackEvent("chat_moderation", properties)
    }

    fun chatReport(targetUserId: Int) {
        // target_user_id is sent as an Int, while user_id is sent as a string.
        analyticsTracker.trackEvent(
            "chat_report",
            linkedMapOf<String, Any?>(
                "user_id" to accountManager.userId.toString(),
                "target_user_id" to targetUserId
            )
        )
    }

    fun chatIgnore(uiContext: String, targetUserId: Int, reason: String) {
        analyticsTracker.trackEvent(
            "chat_ignore",
            linkedMapOf<String, Any?>(
                "ui_context" to uiContext,
                "user_id" to accountManager.userId.toString(),
                "target_user_id" to targetUserId,
                "reason" to reason
            )
        )
    }

    /**
     * The linked map keeps insertion order, and callers add their own keys after these four.
     */
    private fun channelProperties(channel: ChannelInfo?): MutableMap<String, Any?> = linkedMapOf(
        "channel" to channel?.name,
        "channel_id" to channel?.id,
        "login" to accountManager.username,
        "user_id" to accountManager.userId.toString()
    )

    /**
     * For example, channel 1234 named "abc" gives channel_id 1234 and channel "abc" on the timer's
     * event. The name may be null.
     */
    private fun channelTimerData(channelId: Int, channelName: String?): TimerData {
        val timerData = TimerData()
        timerData["channel_id"] = channelId
        timerData["channel"] = channelName
        return timerData
    }

    companion object {
        private const val CHAT_LOADING_TIMER = "chat_loading"
        private const val CHAT_CONNECT_TIMER = "chat_connect"
        private const val CHAT_LOADED_EVENT = "chat_loaded"
        private const val CHAT_CONNECTED_EVENT = "chat_connected"
        /**
         * The message-sent timer and its latency event use the same name.
         */
        private const val MESSAGE_SENT_TIMER = "chat_message_sent_latency"
        private const val MESSAGE_SENT_LATENCY_EVENT = "chat_message_sent_latency"
    }
}
