/*
 * Builds one merged stream of chat messages for the current broadcaster's chat. It covers system
 * lines for connection changes and channel restrictions, extension messages, shoutout notices from
 * pubsub, feedback on sent messages, notices from the notice providers, and received messages
 * preceded by chat history. Each private observer turns its upstream events into ChatMessage
 * values and uses empty Maybes to drop events that yield nothing. Several observers read the
 * latest LiveChatMessageData through withLatestFrom, so their events that arrive before that
 * provider first emits are lost. messagesObserver is the only public entry point and merges every
 * source.
 */
package tv.twitch.android.shared.chat.messages.refactor.data

import android.content.Context
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.chat.LiveChatPubSubEventProvider
import tv.twitch.android.shared.chat.events.ChatChannelPropertyEvents
import tv.twitch.android.shared.chat.live.LiveChatMessageHandler
import tv.twitch.android.shared.chat.messages.ChatHistoryMessagesFetcher
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.pub.events.LiveChatPubSubEvent
import tv.twitch.android.util.flow
import tv.twitch.android.util.toMaybe

class ChatMessagesProvider @Inject constructor(
    private val context: Context,
    private val chatConnectionController: ChatConnectionController,
    private val chatHistoryMessagesFetcher: ChatHistoryMessagesFetcher,
    private val chatMessageParser: ChatMessageV2Parser,
    private val chatNoticesProvider: ChatNoticesProvider,
    private val receivedChatMessagesProvider: ReceivedChatMessagesProvider,
    private val liveChatMessageDataProvider: LiveChatMessageDataProvider,
    private val liveChatMessageHandler: LiveChatMessageHandler,
    private val liveChatPubSubEventProvider: LiveChatPubSubEventProvider,
    private val modNoticesProvider: ModNoticesProvider
) {
    /**
     * Emits a system message for each channel restriction event of the current broadcaster.
     * switchMap drops the previous channel's restriction stream whenever broadcaster info emits
     * again.
     */
    private fun channelRestrictionMessagesObserver(): Flowable<ChatMessage> {
        return chatConnectionController.observeBroadcasterInfo()
            .switchMap { chatConnectionController.observeChannelRestrictions(it.channelInfo.id) }
            .withLatestFrom(liveChatMessageDataProvider.dataObserver(), { event, data -> event to data })
            .flatMapMaybe { (event, data) ->
                if (data.isModerator) {
                    // Moderators get no restriction notice, and the event is swallowed rather than
                    // treated as an error.
                    Maybe.empty()
                } else {
                    // The text is nullable, so events with nothing to show become an empty Maybe
                    // and emit no message.
                    event.getSystemMessageText(context)
                        ?.let { chatMessageParser.convertToSystemMessage(systemMessage = it, isLocal = false) }
                        .toMaybe()
                }
            }
    }

    private fun chatConnectionMessagesObserver(): Flowable<ChatMessage> {
        // The controller's connection events are filtered to the current broadcaster's channel id.
        // Pairing each event with channelInfo lets the connected message show that channel's
        // display name.
        return chatConnectionController.observeBroadcasterInfo()
            .switchMap { broadcasterInfo ->
                chatConnectionController.observeChatConnectionEvents()
                    .filter { event ->
                        event.channelId == broadcasterInfo.channelInfo.id
                    }.map { broadcasterInfo.channelInfo to it }
            }
            .flatMapMaybe { (channel, event) ->
                val stringResource = when (event) {
                    is ChatConnectionEvents.ChatConnectingEvent -> StringResource.fromStringId(
                        if (chatConnectionController.hasBeenConnected(event.channelId)) {
                            // A connecting event reads as reconnecting when hasBeenConnected
                            // reports an earlier connection for that channel id, and as connecting
                            // on the first attempt.
                            R.string.chat_reconnecting
                        } else {
                            R.string.chat_connecting
                        }
                    )
                    is ChatConnectionEvents.ChatAlreadyConnectedEvent,
                    is ChatConnectionEvents.ChatConnectedEvent -> StringResource.fromStringId(
                        R.string.chat_connected_user,
                        channel.internationalDisplayName(context)
                    )
                    is ChatConnectionEvents.ChatDisconnectedEvent -> StringResource.fromStringId(R.string.chat_disconnected)
                    is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent -> StringResource.fromStringId(R.string.chat_reconnecting)
                    is ChatConnectionEvents.ChatDisconnectingEvent -> null
                }
                // Only ChatDisconnectingEvent maps to null and yields no message. These lines are
                // marked local, unlike the restriction and sent-message system messages, which
                // pass isLocal = false.
                if (stringResource != null) {
                    Maybe.just(
                        chatMessageParser.convertToSystemMessage(
                            systemMessage = stringResource,
                            isLocal = true
                        )
                    )
                } else {
                    Maybe.empty()
                }
            }
    }

    /**
     * Produces history messages for the channel, followed by live received messages.
     */
    private fun chatMessagesWithHistory(): Flowable<ChatMessage> {
        val chatMessages = receivedChatMessagesProvider.messagesObserver()

        // take(1) pins the channel to the first broadcaster info. combineLatest waits until both
        // sources have emitted once. Each later LiveChatMessageData emission refetches history for
        // that same channel, and switchMap cancels any fetch still pending.
        val channelFetchEvents = Flowable.combineLatest(
            chatConnectionController.observeBroadcasterInfo()
                .take(1),
            liveChatMessageDataProvider.dataObserver(),
            { broadcaster, data -> broadcaster.channelInfo to data }
        )
            .switchMap { (channelInfo, data) ->
                chatHistoryMessagesFetcher.observeChatHistory(channelInfo.id)
                    .map { it to data }
            }
            .map {
                val (historyEvent, data) = it
                // Every history entry is parsed with the same data snapshot that triggered the
                // fetch, so all entries in one batch share moderator state and helpers.
                val messages = historyEvent.messages.map { chatHistoryEventMessage ->
                    chatMessageParser.convertChatMessage(
                        channelId = historyEvent.channelId,
                        data = data,
                        messageId = chatHistoryEventMessage.messageId,
                        messageInfo = chatHistoryEventMessage.messageInfo
                    )
                }
                // The whole batch is wrapped in one ChatHistory item instead of being emitted
                // message by message.
                ChatMessage.ChatHistory(messages)
            }

        // startWith emits everything from the history stream before it subscribes to received
        // messages. Live messages therefore only flow after that stream completes.
        return chatMessages.startWith(channelFetchEvents)
    }

    /**
     * Extension messages need cheermotesHelper from the latest message data. An extension event
     * that arrives before dataObserver has emitted is dropped by withLatestFrom.
     */
    private fun extensionMessageObserver(): Flowable<ChatMessage> {
        return chatConnectionController.observeChannelPropertyEvents()
            .ofType(ChatChannelPropertyEvents.ExtensionMessageReceivedEvent::class.java)
            .withLatestFrom(liveChatMessageDataProvider.dataObserver()) { event, data -> event to data }
            .map { (event, data) ->
                chatMessageParser.convertToExtensionMessage(
                    extensionMessage = event.message,
                    channelId = event.channelId,
                    cheermotesHelper = data.cheermotesHelper
                )
            }
    }

    /**
     * Turns results of sending a message into non-local system messages. Results whose
     * getSystemMessageText is null emit nothing.
     */
    private fun liveChatSystemMessagesObserver(): Flowable<ChatMessage> {
        return liveChatMessageHandler.observeMessagesSent()
            .flatMapMaybe { event ->
                event.getSystemMessageText()
                    ?.let { chatMessageParser.convertToSystemMessage(systemMessage = it, isLocal = false) }
                    .toMaybe()
            }
    }

    /**
     * Only Shoutout pubsub events become messages, as a community shoutout notice whose target
     * user id is the event's liveChannelId.
     */
    private fun pubsubChatMessageObserver(): Flowable<ChatMessage> {
        return liveChatPubSubEventProvider.observeLiveChatPubSubEvents()
            .flatMapMaybe { pubsubEvent ->
                val message: ChatMessage? = when (pubsubEvent) {
                    is LiveChatPubSubEvent.Shoutout -> {
                        ChatMessage.CommunityShoutoutNotice(
                            targetUserId = pubsubEvent.liveChannelId,
                            targetDisplayName = pubsubEvent.targetDisplayName,
                            targetCreatorColorHex = pubsubEvent.targetCreatorColorHex,
                            startedAtTimeSec = pubsubEvent.startedAtTimeSec
                        )
                    }
                    else -> null
                }
                // Every other pubsub event type reaches here as null and is dropped.
                message.toMaybe()
            }
    }

    /**
     * merge interleaves the nine sources in arrival order, so list order implies no output order.
     * An error from any single source terminates the whole merged stream.
     */
    fun messagesObserver(): Flowable<ChatMessage> {
        return Flowable.merge(
            listOf(
                channelRestrictionMessagesObserver(),
                chatConnectionMessagesObserver(),
                chatNoticesProvider.noticesObserver(),
                extensionMessageObserver(),
                liveChatSystemMessagesObserver(),
                modNoticesProvider.userModerationNotificationsObserver(),
                modNoticesProvider.modNoticeObserver(),
                pubsubChatMessageObserver(),
                chatMessagesWithHistory()
            )
        )
    }
}
