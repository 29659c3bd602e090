/*
 * Keeps the chat state of one room for one logged-in user and sends JOIN and PART commands over a
 * shared IRC WebSocket. Events passed to update change the current ChatChannelProperties in place.
 * When a restrictions change alters the user's restriction reason, a ChannelInfoChanged event goes
 * out on a shared flow through the given coroutine scope. reset swaps in fresh defaults built from
 * the user and the room name.
 */
package tv.twitch.chat.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tv.twitch.chat.library.debug.Logger
import tv.twitch.chat.library.irc.IrcSendMessage
import tv.twitch.chat.library.model.ChatChannelInfo
import tv.twitch.chat.library.model.ChatChannelProperties
import tv.twitch.chat.library.model.ChatChannelRestrictions
import tv.twitch.chat.library.model.ChatRestrictionReason
import tv.twitch.chat.library.model.ChatUserInfo
import tv.twitch.chat.library.websocket.IrcWebSocket

internal class ChatChannelImpl internal constructor(
    override val channelId: Int?,
    override val channelName: String,
    private val user: LoggedInUser,
    private val logger: Logger,
    private val webSocket: IrcWebSocket,
    private val coroutineScope: CoroutineScope
) : ChatChannel {

    /**
     * Builds a new properties object on each call, so reset never reuses state from before.
     */
    private fun defaultChatProperties() = ChatChannelProperties(
        userInfo = ChatUserInfo(user.username, user.displayName),
        channelInfo = ChatChannelInfo(name = channelName)
    )

    override var chatChannelProperties: ChatChannelProperties = defaultChatProperties()

    /**
     * Has no replay or buffer, so events emitted while nobody collects are dropped and never reach
     * later collectors.
     */
    private val eventDispatcher = MutableSharedFlow<ChatChannel.UpdateEvent>()

    private fun joinChannel(userName: String, channelName: String) {
        logger.d("JOIN: @$userName #$channelName")
        webSocket.send(IrcSendMessage.Join(userName, channelName))
    }

    private fun partChannel(userName: String, channelName: String) {
        logger.d("PART: @$userName #$channelName")
        webSocket.send(IrcSendMessage.Part(userName, channelName))
    }

    private fun pushUpdateEvent(event: ChatChannel.UpdateEvent) {
        // A coroutine is launched because emit suspends, which lets the non-suspending update path
        // fire events.
        coroutineScope.launch { eventDispatcher.emit(event) }
    }

    private fun updateChannelInfoForNewRestrictions(restrictions: ChatChannelRestrictions) {
        val canOverrideRestrictions = chatChannelProperties.userInfo.userMode.isPrivileged
        val oldRestrictions = chatChannelProperties.channelInfo.localUserRestriction
        // A user id of 0 counts as anonymous. Subscribers-only mode restricts the user only if
        // they are neither a subscriber nor privileged. Slow mode and timeout carry over from the
        // old value, or are false when none exists.
        val newRestrictions = ChatRestrictionReason(
            user.userId == 0,  // anon user
            restrictions.subscribersOnly && !chatChannelProperties.userInfo.userMode.subscriber && !canOverrideRestrictions,
            oldRestrictions?.slowMode ?: false,
            oldRestrictions?.timeout ?: false
        )
        // Example: subscribers-only turns on for a non-subscriber, the flag flips from false to
        // true, and one event is pushed. An identical result pushes nothing.
        if (newRestrictions != chatChannelProperties.channelInfo.localUserRestriction) {
            // channelInfo is replaced with a copy rather than edited in place, so the event below
            // carries this new object.
            chatChannelProperties.channelInfo = chatChannelProperties.channelInfo.copy(
                localUserRestriction = newRestrictions
            )
            pushUpdateEvent(
                ChatChannel.UpdateEvent.ChannelInfoChanged(
                    user.userId,
                    channelName,
                    chatChannelProperties.channelInfo
                )
            )
        }
    }


    override fun connect() = joinChannel(user.username, channelName)

    override fun disconnect() = partChannel(user.username, channelName)

    override fun observeUpdateEvents(): Flow<ChatChannel.UpdateEvent> = eventDispatcher.asSharedFlow()

    override fun reset() {
        chatChannelProperties = defaultChatProperties()
    }

    override fun update(chatEvent: ChannelEvent, badgesTagInfo: BadgesTagInfo?) {
        when (chatEvent) {
            is ChannelEvent.ChatChannelRestrictionsChanged -> {
                // The restrictions are stored first, then used to derive the user's restriction
                // reason.
                chatChannelProperties.restrictions = chatEvent.restrictions
                updateChannelInfoForNewRestrictions(chatEvent.restrictions)
            }
            is ChannelEvent.ChatChannelLocalUserChanged -> {
                // Only userInfo is replaced here. The restriction reason is derived only when a
                // restrictions event arrives.
                chatChannelProperties.userInfo = chatEvent.userInfo
            }
            else -> {}
        }

        // Runs for every event type. Badges are kept only when the tag is non-empty and belongs to
        // the logged-in username.
        if (badgesTagInfo != null &&
            badgesTagInfo.rawMessageTag.isNotEmpty() &&
            badgesTagInfo.userName == user.username
        ) {
            // If tag is sent to the user, then save it
            chatChannelProperties.userBadges = badgesTagInfo.rawMessageTag
        }
    }
}
