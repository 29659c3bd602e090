/*
 * Tracks chat per channel id in concurrent maps. Library channel events arrive through the
 * subscription made in init, update the state and restriction maps, and are pushed again on typed
 * dispatchers that the screens subscribe to. Only one channel is active at a time, and making
 * another channel active disconnects the previous one at once. A delayed disconnect waits on the
 * injected chatDisconnectSingle and is cancelled when the channel is connected or set again. Each
 * connect also opens the channel's PubSub subscriptions, unless they are already open, in a
 * CompositeDisposable that disconnect disposes.
 */
package tv.twitch.android.shared.chat.observables

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.pubsub.PubSubController
import tv.twitch.android.core.pubsub.PubSubTopic
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.chat.StreamChatPubSubEvent
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.chat.ChannelNoticeLocalizer
import tv.twitch.android.shared.chat.ChatChannelEvent
import tv.twitch.android.shared.chat.ChatController
import tv.twitch.android.shared.chat.ChatDisconnectTiming
import tv.twitch.android.shared.chat.events.ChannelRestrictionsChangedEvent
import tv.twitch.android.shared.chat.events.ChannelSetEvent
import tv.twitch.android.shared.chat.events.ChatChannelPropertyEvents
import tv.twitch.android.shared.chat.events.ChatGenericNoticeEventParser
import tv.twitch.android.shared.chat.events.ChatRoomNotificationEvent
import tv.twitch.android.shared.chat.parser.ExtensionMessageParser
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubClient
import tv.twitch.android.shared.chat.pub.chatroom.ChatRoomPubSubEvent
import tv.twitch.android.shared.chat.pub.events.ChatChannelUpdateEvents
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.events.MessagesReceivedEvent
import tv.twitch.chat.library.model.ChatChannelRestrictions

/**
 * Keeps the chat connection of the channel being watched (or broadcast): connects it through the
 * chat library, disconnects it at once or after a delay, and turns the library's channel events
 * into the streams the chat screens observe.
 */
@Singleton
class ChatConnectionController @Inject constructor(
    private val chatController: ChatController,
    private val accountManager: TwitchAccountManager,
    private val channelNoticeLocalizer: ChannelNoticeLocalizer,
    private val genericNoticeEventParser: ChatGenericNoticeEventParser,
    private val extensionMessageParser: ExtensionMessageParser,
    private val chatRoomPubSubClient: ChatRoomPubSubClient,
    private val pubSubController: PubSubController,
    private val chatDisconnectSingle: Single<Long>,
) : IChatConnectionController {

    /**
     * Holds the channel set by setActiveChannelAndConnect, together with its stream type, for
     * observeBroadcasterInfo.
     */
    private val broadcasterInfoObserver = StateObserver<ChannelSetEvent>()
    /**
     * Receives the connection events built in onChannelStateChanged. chatConnectionStateObserver
     * filters and maps them per channel.
     */
    private val connectionEventDispatcher = EventDispatcher<ChatConnectionEvents>()
    private val messagesReceivedDispatcher = EventDispatcher<MessagesReceivedEvent>()
    private val channelUpdatesDispatcher = EventDispatcher<ChatChannelUpdateEvents>()
    private val noticeEventDispatcher = EventDispatcher<ChatNoticeEvent>()
    private val restrictionsDispatcher = EventDispatcher<ChannelRestrictionsChangedEvent>()
    private val propertyEventDispatcher = EventDispatcher<ChatChannelPropertyEvents>()
    private val roomNotificationDispatcher = EventDispatcher<ChatRoomNotificationEvent>()

    /**
     * Every channel ever made active, by id. Entries are never removed, so disconnectAllWithTiming
     * also reaches channels that are already disconnected, and disconnect looks up the channel
     * name here.
     */
    private val channels: MutableMap<Int, ChannelInfo> = ConcurrentHashMap()
    /**
     * Last state the library reported per channel. A channel with no entry reads as Disconnected
     * through getChannelState.
     */
    private val channelStates: MutableMap<Int, ChannelState> = ConcurrentHashMap()
    /**
     * Last restrictions per channel, compared with the next update to tell which modes changed.
     * The entry is removed when the channel reports Disconnected.
     */
    private val restrictions: MutableMap<Int, ChatChannelRestrictions> = ConcurrentHashMap()
    /**
     * Channels that reached Connected at least once. Nothing removes an id, so hasBeenConnected
     * stays true after a disconnect.
     */
    private val connectedChannelIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()
    /**
     * Holds at most one pending disconnect per channel, because disconnectWithTiming cancels the
     * existing one before adding another.
     */
    private val delayedDisconnects: MutableMap<Int, Disposable> = ConcurrentHashMap()
    /**
     * The presence of a key here is what keeps subscribeToChannelPubSub from subscribing a channel
     * twice.
     */
    private val channelSubscriptions: MutableMap<Int, CompositeDisposable> = ConcurrentHashMap()

    /**
     * The channel currently shown. disconnect sets it back to null when it disconnects this
     * channel.
     */
    private var activeChannel: ChannelInfo? = null

    init {
        // Routes every library channel event into onChannelEventReceived. The returned Disposable
        // is not stored.
        chatController.observeChannelEvents().subscribe(ChannelEventReceiver(this)::invoke)
    }

    fun setActiveChannel(channelInfo: ChannelInfo, streamType: StreamType?) {
        val state = getChannelState(channelInfo.id)
        // Setting the channel that is already active and connected (or connecting) only cancels a
        // pending delayed disconnect.
        if (activeChannel?.id == channelInfo.id && (state == ChannelState.Connected || state == ChannelState.Connecting)) {
            cancelDelayedDisconnect(channelInfo.id)
            return
        }
        // Reached for a different channel, or for the active one when its state is Disconnecting
        // or Disconnected (including no recorded state), which then connects it again.
        setActiveChannelAndConnect(channelInfo, streamType)
    }

    /**
     * Unlike setActiveChannel, this connects even when the channel is already connected.
     */
    fun setActiveChannelAndConnect(channelInfo: ChannelInfo, streamType: StreamType?) {
        val previousChannel = activeChannel
        if (previousChannel != null && previousChannel.id != channelInfo.id) {
            // A different previous channel is dropped immediately, which also cancels any delayed
            // disconnect pending for it. Setting the same id again leaves that connection alone.
            disconnectWithTiming(previousChannel.id, ChatDisconnectTiming.IMMEDIATE)
        }
        activeChannel = channelInfo
        // Recorded before connecting so that disconnect can later find the name for this id.
        channels[channelInfo.id] = channelInfo
        // Pushed before connect is called, so observers get the new channel before any connection
        // event for it.
        broadcasterInfoObserver.pushState(ChannelSetEvent(channelInfo, streamType))
        connect(channelInfo)
    }

    fun hasBeenConnected(channelId: Int): Boolean = connectedChannelIds.contains(channelId)

    fun getChannelState(channelId: Int): ChannelState = channelStates[channelId] ?: ChannelState.Disconnected

    fun disconnectWithTiming(channelId: Int, timing: ChatDisconnectTiming) {
        // Cancelling first means a second DELAYED call restarts the wait, and an IMMEDIATE call
        // replaces a pending delayed one.
        cancelDelayedDisconnect(channelId)
        when (timing) {
            ChatDisconnectTiming.IMMEDIATE -> disconnect(channelId)
            ChatDisconnectTiming.DELAYED -> {
                // When the Single succeeds, the entry removes itself and the channel disconnects.
                // An error is ignored, and no disconnect happens.
                delayedDisconnects[channelId] = chatDisconnectSingle.subscribe({
                    delayedDisconnects.remove(channelId)
                    disconnect(channelId)
                }, {})
            }
        }
    }

    fun disconnectAllWithTiming(timing: ChatDisconnectTiming) {
        // Walks a copy of the ids of every channel ever made active, not only the connected ones.
        channels.keys.toList().forEach { disconnectWithTiming(it, timing) }
    }

    fun cancelAllDelayedDisconnects() {
        // Iterates a copy of the keys, because cancelDelayedDisconnect removes entries from this
        // map.
        delayedDisconnects.keys.toList().forEach { cancelDelayedDisconnect(it) }
    }

    fun sendMessage(channelId: Int, channelName: String, message: String): Boolean {
        return chatController.sendMessage(channelId, channelName, message)
    }

    /**
     * The whisper thread id of the logged-in user and otherUserId: the smaller user id first.
     */
    fun generateThread(otherUserId: Int): String = if (otherUserId > accountManager.userId) {
        "${accountManager.userId}_$otherUserId"
    } else {
        "${otherUserId}_${accountManager.userId}"
    }

    fun observeBroadcasterInfo(): Flowable<ChannelSetEvent> = broadcasterInfoObserver.stateObserver()

    fun observeChatConnectionEvents(): Flowable<ChatConnectionEvents> = connectionEventDispatcher.eventObserver()

    override fun chatConnectionStateObserver(channelId: Int): Flowable<ChannelState> {
        return observeChatConnectionEvents()
            .filter(ChatConnectionStateChannelFilter(channelId))
            .map(ChatConnectionStateMapper)
    }

    override fun observeMessagesReceived(): Flowable<MessagesReceivedEvent> = messagesReceivedDispatcher.eventObserver()

    override fun observeChannelUpdates(): Flowable<ChatChannelUpdateEvents> = channelUpdatesDispatcher.eventObserver()

    override fun observeNoticeEvents(): Flowable<ChatNoticeEvent> = noticeEventDispatcher.eventObserver()

    /**
     * Restriction changes of one channel; the first one after connecting is a ChatRestrictionInitEvent.
     */
    fun observeChannelRestrictions(channelId: Int): Flowable<ChannelRestrictionsChangedEvent> {
        // All channels share one dispatcher, and the filter keeps only this channel's events.
        return restrictionsDispatcher.eventObserver().filter { it.channelId == channelId }
    }

    fun observeChannelPropertyEvents(): Flowable<ChatChannelPropertyEvents> = propertyEventDispatcher.eventObserver()

    fun observeChatRoomNotifications(): Flowable<ChatRoomNotificationEvent> = roomNotificationDispatcher.eventObserver()

    /**
     * Called for each library event. Each pushed event keeps the source channel id. Events with a
     * null id, notices that parse or localize to null, and send errors reach no subscriber.
     */
    internal fun onChannelEventReceived(event: ChatChannelEvent) {
        when (event) {
            is ChatChannelEvent.ChannelStateChanged -> onChannelStateChanged(event)
            is ChatChannelEvent.ChannelInfoChanged ->
                channelUpdatesDispatcher.pushEvent(ChatChannelUpdateEvents.BroadcasterInfoUpdatedEvent(event.channelId, event.channelInfo))
            is ChatChannelEvent.ChannelLocalUserChanged ->
                channelUpdatesDispatcher.pushEvent(ChatChannelUpdateEvents.ViewerInfoUpdatedEvent(event.channelId, event.userInfo))
            is ChatChannelEvent.ChannelMessagesCleared ->
                channelUpdatesDispatcher.pushEvent(ChatChannelUpdateEvents.MessagesClearedEvent(event.channelId))
            is ChatChannelEvent.ChannelUserMessagesCleared ->
                channelUpdatesDispatcher.pushEvent(ChatChannelUpdateEvents.UserMessagesClearedEvent(event.channelId, event.userId))
            is ChatChannelEvent.ChannelMessageCleared -> event.messageId?.let {
                // A clear without a message id is ignored.
                channelUpdatesDispatcher.pushEvent(ChatChannelUpdateEvents.MessageClearedEvent(event.channelId, it))
            }
            is ChatChannelEvent.ChannelMessagesReceived ->
                messagesReceivedDispatcher.pushEvent(MessagesReceivedEvent(event.channelId, event.messageList))
            is ChatChannelEvent.ChannelRestrictionsChanged -> onRestrictionsChanged(event.channelId, event.restrictions)
            is ChatChannelEvent.ChannelSubscriptionNoticeReceived -> {
                val userInfo = event.chatSubscriptionNotice.userMessage.userInfo
                // The subscriber is named by display name, falling back to the login name when the
                // display name is empty.
                noticeEventDispatcher.pushEvent(
                    ChatNoticeEvent.SubscriptionNoticeEvent(
                        event.channelId,
                        userInfo.displayName.ifEmpty { userInfo.userName },
                        event.chatSubscriptionNotice
                    )
                )
            }
            is ChatChannelEvent.ChannelRaidNoticeReceived ->
                noticeEventDispatcher.pushEvent(ChatNoticeEvent.RaidNoticeEvent(event.channelId, event.chatRaidNotice))
            is ChatChannelEvent.ChannelUnraidNoticeReceived ->
                noticeEventDispatcher.pushEvent(ChatNoticeEvent.UnraidNoticeEvent(event.channelId))
            is ChatChannelEvent.ChannelGenericNoticeReceived ->
                genericNoticeEventParser.parseChatNoticeEvent(event.channelId, event.chatGenericMessageNotice)
                    ?.let { noticeEventDispatcher.pushEvent(it) }
            is ChatChannelEvent.ChannelNoticeReceived -> event.noticeId?.let { noticeId ->
                channelNoticeLocalizer.getChannelNoticeMessage(noticeId, event.params)?.let {
                    // A notice without an id, or one the localizer returns null for, is dropped.
                    noticeEventDispatcher.pushEvent(ChatNoticeEvent.ChannelNoticeEvent(event.channelId, it))
                }
            }
            is ChatChannelEvent.ChannelMessageSendError -> Unit
        }
    }

    private fun connect(channelInfo: ChannelInfo) {
        // Cancelling first lets a re-entered channel keep its connection instead of being torn
        // down when the delay ends.
        cancelDelayedDisconnect(channelInfo.id)
        val authToken = accountManager.getAuthToken()
        // The account is logged into the chat library only when a token exists. A logged-out user
        // still connects.
        if (accountManager.isLoggedIn && authToken != null) {
            chatController.logIn(accountManager.userModel, authToken)
        }
        // PubSub is subscribed before the chat connect call. A repeated connect reuses the
        // existing subscriptions.
        subscribeToChannelPubSub(channelInfo.id)
        chatController.connect(channelInfo.id, channelInfo.name, CONNECTION_COMPONENT)
    }

    /**
     * Disposes the PubSub subscriptions and leaves through the library using the stored name; the
     * library call is skipped for an id that was never made active. activeChannel is cleared only
     * when it is this channel. The state maps change later, when the library reports the new
     * state.
     */
    private fun disconnect(channelId: Int) {
        channelSubscriptions.remove(channelId)?.dispose()
        channels[channelId]?.name?.let { chatController.disconnect(channelId, it, CONNECTION_COMPONENT) }
        if (activeChannel?.id == channelId) {
            activeChannel = null
        }
    }

    private fun cancelDelayedDisconnect(channelId: Int) {
        // Disposing stops the pending wait, so its disconnect never runs.
        delayedDisconnects.remove(channelId)?.dispose()
    }

    private fun subscribeToChannelPubSub(channelId: Int) {
        if (channelSubscriptions.containsKey(channelId)) {
            return
        }
        val disposables = CompositeDisposable()
        // Stored before anything is added, so a later disconnect disposes every subscription added
        // here.
        channelSubscriptions[channelId] = disposables
        // Only extension-message events from the channel's chat-room topic are forwarded, parsed,
        // as property events. Errors are ignored.
        disposables.add(
            pubSubController.subscribeToTopic(PubSubTopic.STREAM_CHAT_ROOM.forChannelId(channelId), StreamChatPubSubEvent::class.java)
                .ofType(StreamChatPubSubEvent.ExtensionMessageReceivedType::class.java)
                .subscribe({
                    propertyEventDispatcher.pushEvent(
                        ChatChannelPropertyEvents.ExtensionMessageReceivedEvent(channelId, extensionMessageParser.parseExtensionMessage(it))
                    )
                }, {})
        )
        // Login is checked only once, here, so a user who logs in later gets moderation
        // notifications only after the channel is subscribed again. Events for other channels are
        // filtered out.
        if (accountManager.isLoggedIn) {
            disposables.add(
                chatRoomPubSubClient.observeNotifications(accountManager.userId.toString())
                    .ofType(ChatRoomPubSubEvent.UserModerationAction::class.java)
                    .filter { it.container.channelId == channelId }
                    .subscribe({ onUserModerationAction(it) }, {})
            )
        }
    }

    private fun onUserModerationAction(event: ChatRoomPubSubEvent.UserModerationAction) {
        val container = event.container
        // Only BAN and UNBAN produce notifications; any other action is ignored.
        when (container.action) {
            ChatRoomPubSubEvent.BAN ->
                roomNotificationDispatcher.pushEvent(ChatRoomNotificationEvent.UserBannedEvent(container.userId, container.channelId))
            ChatRoomPubSubEvent.UNBAN ->
                roomNotificationDispatcher.pushEvent(ChatRoomNotificationEvent.UserUnbannedEvent(container.userId, container.channelId))
        }
    }

    private fun onChannelStateChanged(event: ChatChannelEvent.ChannelStateChanged) {
        val channelId = event.channelId
        val state = when (event.state) {
            tv.twitch.chat.library.model.ChannelState.Connecting -> ChannelState.Connecting
            tv.twitch.chat.library.model.ChannelState.Connected -> ChannelState.Connected
            tv.twitch.chat.library.model.ChannelState.Disconnecting -> ChannelState.Disconnecting
            tv.twitch.chat.library.model.ChannelState.Disconnected -> ChannelState.Disconnected
        }
        // put returns the state from before this event, which separates a new connection from a
        // repeated Connected report.
        val previousState = channelStates.put(channelId, state)
        val connectionEvent = when (state) {
            ChannelState.Connecting -> ChatConnectionEvents.ChatConnectingEvent(channelId)
            ChannelState.Connected -> {
                connectedChannelIds.add(channelId)
                if (previousState == ChannelState.Connected) {
                    // Example: Connecting then Connected emits ChatConnectedEvent, and a second
                    // Connected with no state change in between emits ChatAlreadyConnectedEvent.
                    ChatConnectionEvents.ChatAlreadyConnectedEvent(channelId)
                } else {
                    ChatConnectionEvents.ChatConnectedEvent(channelId)
                }
            }
            ChannelState.Disconnecting -> ChatConnectionEvents.ChatDisconnectingEvent(channelId)
            ChannelState.Disconnected -> {
                // The next connection starts with a fresh restriction state.
                restrictions.remove(channelId)
                ChatConnectionEvents.ChatDisconnectedEvent(channelId, event.errorCode)
            }
        }
        // Each state change produces exactly one connection event.
        connectionEventDispatcher.pushEvent(connectionEvent)
    }

    private fun onRestrictionsChanged(channelId: Int, current: ChatChannelRestrictions) {
        val previous = restrictions.put(channelId, current)
        // No previous entry means the first restrictions since the channel connected, because
        // Disconnected removed the old entry. Only an init event is sent for them.
        if (previous == null) {
            restrictionsDispatcher.pushEvent(ChannelRestrictionsChangedEvent.ChatRestrictionInitEvent(channelId, current))
            return
        }
        // Each mode is compared on its own, so one update can emit several events, in this order:
        // emote, followers, subscribers, verified, slow, r9k.
        if (previous.emoteOnly != current.emoteOnly) {
            restrictionsDispatcher.pushEvent(
                if (current.emoteOnly) ChannelRestrictionsChangedEvent.EmoteOnlyOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.EmoteOnlyOffEvent(channelId, current)
            )
        }
        // A duration change alone also emits. For example, a follower duration going from 10 to 30
        // while followers-only stays on sends FollowersOnlyOnEvent again.
        if (previous.followersOnly != current.followersOnly || previous.followersDuration != current.followersDuration) {
            restrictionsDispatcher.pushEvent(
                if (current.followersOnly) ChannelRestrictionsChangedEvent.FollowersOnlyOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.FollowersOnlyOffEvent(channelId, current)
            )
        }
        if (previous.subscribersOnly != current.subscribersOnly) {
            restrictionsDispatcher.pushEvent(
                if (current.subscribersOnly) ChannelRestrictionsChangedEvent.SubscriberOnlyOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.SubscriberOnlyOffEvent(channelId, current)
            )
        }
        if (previous.verifiedOnly != current.verifiedOnly) {
            restrictionsDispatcher.pushEvent(
                if (current.verifiedOnly) ChannelRestrictionsChangedEvent.VerifiedOnlyOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.VerifiedOnlyOffEvent(channelId, current)
            )
        }
        // Likewise, a new slow-mode duration while slow mode stays on sends SlowModeOnEvent again.
        if (previous.slowMode != current.slowMode || previous.slowModeDuration != current.slowModeDuration) {
            restrictionsDispatcher.pushEvent(
                if (current.slowMode) ChannelRestrictionsChangedEvent.SlowModeOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.SlowModeOffEvent(channelId, current)
            )
        }
        if (previous.r9k != current.r9k) {
            restrictionsDispatcher.pushEvent(
                if (current.r9k) ChannelRestrictionsChangedEvent.R9KModeOnEvent(channelId, current)
                else ChannelRestrictionsChangedEvent.R9KModeOffEvent(channelId, current)
            )
        }
    }

    private companion object {
        /**
         * Identifies this controller in its connect and disconnect calls to the chat library.
         */
        const val CONNECTION_COMPONENT = "ChatConnectionController"
    }
}
