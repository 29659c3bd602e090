/*
 * Runs the chat panel shown during a game broadcast. Incoming chat batches are combined with the
 * latest follower emotes and Q&A session state and added to a LiveChatSource, and connection
 * changes appear in chat as system messages. The presenter has two states. ReadOnly hides and
 * clears the message input, and MessageInput shows it and focuses the keyboard. The lifecycle
 * hooks control the chat connection: onActive selects the channel and starts fetching emotes, and
 * onInactive disconnects at once. The broadcast id and the live flag are gathered from broadcast
 * streams to tag sent-message tracking, and other code observes outward events through
 * observeChatEvents.
 */
package tv.twitch.android.broadcast.gamebroadcast.chat

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.BroadcastSolutionEvent
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.tracker.BroadcastOverlayTracker
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.chat.ChatDisconnectTiming
import tv.twitch.android.shared.chat.messages.legacy.LiveChatSource
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatConnectionEvents
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.chat.util.ChatItemClickEvent
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.messageinput.impl.MessageInputPresenter
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.util.RandomUtil

class StreamControlsChatPresenter @Inject constructor(
    private val context: Context,
    private val channelInfo: ChannelInfo,
    private val chatSource: LiveChatSource,
    private val chatConnectionController: ChatConnectionController,
    private val chatTracker: ChatTracker,
    private val streamType: StreamType,
    private val copyToClipboardHelper: CopyToClipboardHelper,
    private val emoteFetcher: EmoteFetcher,
    private val broadcastingPreferences: BroadcastingSharedPreferences,
    private val broadcastOverlayTracker: BroadcastOverlayTracker,
    private val messageInputPresenter: MessageInputPresenter,
    private val qnaSessionDataSource: QnaSessionDataSource,
    qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val windowInsetsHolder: WindowInsetsHolder,
    gameBroadcastStateConsumer: GameBroadcastStateConsumer,
    gameBroadcastingSolution: GameBroadcastingSolution
) : RxPresenter<StreamControlsChatPresenter.State, StreamControlsChatViewDelegate>() {

    /**
     * Each state pushed here is handled by the subscription in init, which shows or hides the
     * message input presenter to match it.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object ReadOnly : State()
        object MessageInput : State()
    }

    /**
     * These events go out through chatEventDispatcher to whatever subscribes via
     * observeChatEvents; the presenter never consumes them itself.
     */
    sealed class Event {
        object ChatMessageSent : Event()
        object ChatMessageCopied : Event()
        object ChatCloseRequested : Event()
        object FirstChatMessageReceived : Event()
    }

    private val chatEventDispatcher = EventDispatcher<Event>()
    /**
     * This id is generated once per presenter instance, so every sent-message tracking call from
     * this presenter carries the same value.
     */
    private val playbackSessionId = RandomUtil.generateRandomHexadecimal32Characters()
    private var streamControlsChatViewDelegate: StreamControlsChatViewDelegate? = null

    /**
     * The value stays null until a StreamIdReceived event arrives, and any message sent before
     * then is tracked with a null broadcast id.
     */
    private var broadcastId: Long? = null
    private var isLive: Boolean = false

    init {
        // Registering here lets the message input presenter receive this presenter's lifecycle
        // callbacks.
        registerSubPresenterForLifecycleEvents(messageInputPresenter)
        renderViewOnStateChange()
        // Because of distinctUntilChanged, pushing the same state twice runs the side effects only
        // once. For example, hideMessageInput followed by a close click gives ReadOnly twice, but
        // the input is cleared only once.
        directSubscribe(stateObserver().distinctUntilChanged()) { state ->
            if (state is State.ReadOnly) {
                messageInputPresenter.setVisible(false)
                messageInputPresenter.clearMessageInputAndHideKeyboard()
            } else if (state is State.MessageInput) {
                messageInputPresenter.setVisible(true)
                messageInputPresenter.showKeyboardAndFocus()
            }
        }

        messageInputPresenter.setMessageInputHint(StringResource.fromStringId(R.string.message_chat_hint))
        messageInputPresenter.setBitsPickerButtonVisible(false)
        messageInputPresenter.setEmotePickerButtonVisible(false)

        asyncSubscribe(chatConnectionController.observeChatConnectionEvents()) { onChannelStateChanged(it) }

        val connectedMessages = chatConnectionController.observeMessagesReceived()
        val allFollowerEmotes = emoteFetcher.getAllFollowerEmotesObservable()
        val qnaSessionState = qnaSessionStateProvider.dataObserver()

        // With withLatestFrom, a message batch passes only after both the emote stream and the Q&A
        // stream have emitted at least once. Any batch received before that is dropped and never
        // reaches chatSource.
        asyncSubscribe(
            connectedMessages
                .withLatestFrom(allFollowerEmotes, qnaSessionState, { messages, allEmotes, qnaSession -> Triple(messages, allEmotes, qnaSession) })
        ) { (messages, allEmotes, qnaSession) ->
            chatSource.addMessages(
                messages.channelId,
                messages.messages,
                null,
                false,
                followerEmotes = allEmotes,
                qnaSessionState = qnaSession
            )
            // The flag is stored in shared preferences, so FirstChatMessageReceived is pushed only
            // for the first batch handled while the stored flag is false, not once per session.
            if (!broadcastingPreferences.didReceiveStreamControlsChatMessage) {
                broadcastingPreferences.didReceiveStreamControlsChatMessage = true
                chatEventDispatcher.pushEvent(Event.FirstChatMessageReceived)
            }
        }

        directSubscribe(chatSource.sentMessagesFlowable) {
            // Each sent message is tracked as a non-gift, non-VOD message with NoChat metadata.
            // isLive and broadcastId are read at send time from the latest broadcast state and
            // stream id.
            chatTracker.chatMessageSent(
                channelInfo,
                broadcastId,
                isGiftedSub = false,
                playbackSessionId,
                isLiveStream = isLive,
                isVod = false,
                chatModeMetadata = ChatModeMetadata.NoChat
            )
        }

        directSubscribe(gameBroadcastStateConsumer.stateObserver()) { onGameBroadcastStateChanged(it) }

        // ofType filters out every other broadcasting event, so only stream id updates reach
        // onStreamInfoReceived.
        directSubscribe(
            gameBroadcastingSolution
                .observeBroadcastingEvents()
                .ofType(BroadcastSolutionEvent.StreamIdReceived::class.java)
        ) { onStreamInfoReceived(it) }

        directSubscribe(
            chatSource
                .observeChatItemClickEvents()
                .ofType(ChatItemClickEvent.MessageLongPressEvent::class.java)
        ) {
            onMessageLongClicked(it)
        }

        // This enables emote set requests during construction, ahead of the
        // fetchAndSubscribeForLatestEmotes call in onActive.
        emoteFetcher.allowEmoteSetRequests()
    }

    private fun onChannelStateChanged(channelStateChangeEvent: ChatConnectionEvents) {
        // Each connection event maps to a status string. A connecting event reads "reconnecting"
        // if the channel was connected before and "connecting" otherwise. A disconnect after an
        // auth refresh also reads as reconnecting, and any other event type maps to null.
        val message = when (channelStateChangeEvent) {
            is ChatConnectionEvents.ChatConnectingEvent -> {
                if (chatConnectionController.hasBeenConnected(channelStateChangeEvent.channelId)) {
                    context.getString(R.string.chat_reconnecting)
                } else {
                    context.getString(R.string.chat_connecting)
                }
            }
            is ChatConnectionEvents.ChatAlreadyConnectedEvent,
            is ChatConnectionEvents.ChatConnectedEvent -> {
                context.getString(R.string.chat_connected_user, channelInfo.internationalDisplayName(context))
            }
            is ChatConnectionEvents.ChatDisconnectedEvent -> {
                context.getString(R.string.chat_disconnected)
            }
            is ChatConnectionEvents.ChatDisconnectedAfterAuthRefreshEvent -> {
                context.getString(R.string.chat_reconnecting)
            }
            else -> null
        }

        // Events for other channel ids are ignored, and a null message means the event is not
        // shown in chat.
        if (channelInfo.id == channelStateChangeEvent.channelId && message != null) {
            chatSource.addSystemMessage(message, true)
        }
    }

    private fun onGameBroadcastStateChanged(state: GameBroadcastState) {
        // This flag follows the broadcaster's streaming state and is only read when tracking a
        // sent message.
        isLive = state.streamingState.isStreaming
    }

    private fun onStreamInfoReceived(broadcastSolutionEvent: BroadcastSolutionEvent.StreamIdReceived) {
        broadcastId = broadcastSolutionEvent.streamId
    }

    private fun onViewEvent(viewEvent: StreamControlsChatViewDelegate.Event) {
        when (viewEvent) {
            // The close request goes out to observers before the state change hides and clears the
            // input.
            StreamControlsChatViewDelegate.Event.ChatCloseClicked -> {
                chatEventDispatcher.pushEvent(Event.ChatCloseRequested)
                pushState(State.ReadOnly)
            }
        }
    }

    /**
     * Other code calls hideMessageInput and showMessageInput to switch the panel between read-only
     * chat and composing a message.
     */
    fun hideMessageInput() {
        pushState(State.ReadOnly)
    }

    fun observeChatEvents(): Flowable<Event> {
        return chatEventDispatcher.eventObserver()
    }

    override fun onActive() {
        super.onActive()
        // The active channel and the Q&A channel are set each time the presenter becomes active,
        // which is what starts the chat and Q&A data flowing into the subscriptions set up in
        // init.
        chatConnectionController.setActiveChannel(channelInfo, streamType)
        qnaSessionDataSource.setChannel(channelInfo)
        emoteFetcher.fetchAndSubscribeForLatestEmotes()
    }

    override fun onDestroy() {
        // This releases the emote and Q&A sources and the window insets root view, then drops the
        // view delegate reference before the base class tears down.
        emoteFetcher.cleanup()
        qnaSessionDataSource.destroy()
        windowInsetsHolder.clearRootView()
        streamControlsChatViewDelegate = null
        super.onDestroy()
    }

    override fun onInactive() {
        super.onInactive()
        // The presenter disconnects from this channel immediately on becoming inactive, and
        // onActive reconnects it by setting the active channel again.
        chatConnectionController.disconnectWithTiming(channelInfo.id, ChatDisconnectTiming.IMMEDIATE)
    }

    fun showMessageInput() {
        pushState(State.MessageInput)
    }

    /**
     * Each attach adds a new view event subscription and replaces the message input listener on
     * the new delegate's input view.
     */
    override fun attach(viewDelegate: StreamControlsChatViewDelegate) {
        super.attach(viewDelegate)
        streamControlsChatViewDelegate = viewDelegate
        viewDelegate.setChatAdapter(chatSource.adapter)
        viewDelegate.attachWindowInsetsHolder(windowInsetsHolder)
        directSubscribe(viewDelegate.eventObserver()) { onViewEvent(it) }

        messageInputPresenter.attachViewDelegate(
            viewDelegate = viewDelegate.messageInputViewDelegate
        )
        messageInputPresenter.setListener(object : IMessageInputListener {
            // A submitted message is sent, reported as ChatMessageSent, and then the panel returns
            // to ReadOnly, which clears the input and hides the keyboard. Returning true reports
            // the submit as handled.
            override fun handleMessageSubmit(enteredText: String, action: ChatSendAction): Boolean {
                chatSource.sendMessage(enteredText, action)
                chatEventDispatcher.pushEvent(Event.ChatMessageSent)
                pushState(State.ReadOnly)
                return true
            }
        })
    }

    private fun onMessageLongClicked(event: ChatItemClickEvent.MessageLongPressEvent) {
        // The raw message text is copied, so the clipboard gets the message string rather than the
        // rendered chat line.
        copyToClipboardHelper.copyTextToClipboard(event.rawMessageString)
        chatEventDispatcher.pushEvent(Event.ChatMessageCopied)
        broadcastOverlayTracker.trackCopyChatMessageLongPress()
    }
}
