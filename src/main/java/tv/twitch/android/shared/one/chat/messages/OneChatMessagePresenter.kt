/*
 * Shows chat messages one at a time in an overlay, pacing them so that each stays on screen for a
 * few seconds. Each message from the messages provider is paired with the latest broadcaster
 * channel id and turned into a display model, either styled chat text or a user notice view state.
 * The model is pushed as an event into a state machine that keeps a small queue and the message
 * now shown. A one-second interval started on attach drives the queue forward once the shown
 * message expires. Each state is mapped to a view state, which is null while hidden, and rendered;
 * view clicks are passed on as OneChatClicked events.
 */
package tv.twitch.android.shared.one.chat.messages

import android.content.ContextWrapper
import android.text.Spanned
import androidx.core.content.ContextCompat
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.provider.experiments.helpers.MessageEffectsExperiment
import tv.twitch.android.shared.chat.adapter.item.AnimatedChatMessageLayoutConfig
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeViewState
import tv.twitch.android.shared.chat.messages.refactor.ChatMessageSpanFactoryV2
import tv.twitch.android.shared.chat.messages.refactor.ChatMessageUrlOptions
import tv.twitch.android.shared.chat.messages.refactor.UserNoticeViewStateFactory
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.settings.data.readablecolors.ReadableColors
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The context wrapper supplies the resources, colours and span building for every model created
 * here; the experiment is read only through the lazy flag below.
 */
class OneChatMessagePresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val chatMessageSpanFactory: ChatMessageSpanFactoryV2,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    @Named("OneChatContextWrapper") private val context: ContextWrapper,
    private val coreDateUtil: CoreDateUtil,
    private val oneChatMessagesProvider: OneChatMessagesProvider,
    private val readableColors: ReadableColors,
    private val userNoticeViewStateFactory: UserNoticeViewStateFactory,
    messageEffectsExperiment: MessageEffectsExperiment,
) : RxPresenter<OneChatMessagePresenter.State, OneChatMessageViewDelegate>() {

    /**
     * Published through eventObserver for each view click; the id is null for notices built
     * without one.
     */
    data class OneChatClicked(
        val messageId: String?,
    )

    sealed class Action : PresenterAction {
    }

    /**
     * Every change to State goes through one of these events in processStateUpdates.
     */
    sealed class Event : StateUpdateEvent {
        /**
         * Pushed once per interval tick while the update loop runs.
         */
        object NextUpdateLoop : Event()
        data class VisibilityUpdated(
            val isHidden: Boolean,
        ) : Event()
        /**
         * The channel id is the broadcaster's id at the moment the message arrived, not one read
         * from the message.
         */
        data class MessageReceived(
            val channelId: Int,
            val chatMessage: ChatMessage,
        ) : Event()
    }

    /**
     * messageQueue is a mutable LinkedList changed in place by the reducer, so every copied State
     * shares the same queue instance. Its elements are nullable because unsupported messages map
     * to null and are still queued.
     */
    data class State(
        val displayedMessage: DisplayedChatMessage?,
        val messageQueue: Queue<OneChatMessageModel?>,
        val isHidden: Boolean,
        val isPaused: Boolean,
    ) : PresenterState

    /**
     * The timestamp is set when the message becomes visible, not when it arrived; isExpired
     * measures display time from it.
     */
    data class DisplayedChatMessage(
        val messageModel: OneChatMessageModel,
        val displayedAtTimestampMillis: Long,
    )

    /**
     * A ChatMessage model carries prebuilt spans plus the author id used to fast-track the
     * logged-in user's own messages, while a UserNotice model only wraps a factory-built view
     * state.
     */
    sealed class OneChatMessageModel(open val messageId: String?) {
        data class ChatMessage(
            override val messageId: String?,
            val channelId: Int,
            val authorId: Int?,
            val messageHeader: StringResource?,
            val messageSpanned: Spanned,
            val gigantifiedEmote: CharSequence?,
            val chatMessageLayoutConfig: AnimatedChatMessageLayoutConfig,
        ) : OneChatMessageModel(messageId)

        data class UserNotice(
            override val messageId: String?,
            val state: UserNoticeViewState,
        ) : OneChatMessageModel(messageId)
    }

    /**
     * Tied to view detach, so the interval subscription ends when the view goes away;
     * stopUpdateLoop clears it by assigning null.
     */
    private  var updateLoopDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    /**
     * Read once, on the first animated message, and reused for every later one.
     */
    private val isMessageEffectsRenderingEnabled by lazy { messageEffectsExperiment.isChatRenderingEnabled }

    /**
     * Maps a message type to an animated background config, for example CosmicAbyss to
     * COSMIC_ABYSS when the flag is on, and anything else to NO_MESSAGE_EFFECT.
     */
    private fun getChatMessageLayoutConfig(messageType: ChatMessageType): AnimatedChatMessageLayoutConfig {
        if (messageType !is ChatMessageType.AnimatedMessage || !isMessageEffectsRenderingEnabled) {
            // Provide a config that won't render an animated background if the message isn't animated or if the experiment
            // to render message effects in One Chat isn't enabled
            return AnimatedChatMessageLayoutConfig.NO_MESSAGE_EFFECT
        }

        return when (messageType) {
            ChatMessageType.AnimatedMessage.CosmicAbyss -> AnimatedChatMessageLayoutConfig.COSMIC_ABYSS
            ChatMessageType.AnimatedMessage.EmoteParty -> AnimatedChatMessageLayoutConfig.EMOTE_PARTY_ONE_CHAT
            ChatMessageType.AnimatedMessage.RainbowEclipse -> AnimatedChatMessageLayoutConfig.RAINBOW_ECLIPSE
            else -> {
                // Reached only for animated types with no mapping above; the message still shows,
                // just without an effect.
                Logger.w("OneChat: skipping rendering unsupported animated message effect for message type $messageType")
                AnimatedChatMessageLayoutConfig.NO_MESSAGE_EFFECT
            }
        }
    }

    /**
     * Starts with nothing shown, an empty queue, and neither hidden nor paused.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(
            displayedMessage = null,
            messageQueue = LinkedList<OneChatMessageModel?>(),
            isHidden = false,
            isPaused = false,
        ),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates,
    )

    // This presenter emits no actions
    internal fun actionHandler(action: Action) {
    }

    /**
     * Reducer for all events; it returns no actions.
     */
    internal fun processStateUpdates(oldState: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            is Event.MessageReceived -> {
                val messageModel = toChatMessageModel(event.chatMessage, event.channelId)

                // If the message is from the logged in user, clear the queue and display
                // the logged in user's message right away.
                if (messageModel is OneChatMessageModel.ChatMessage && messageModel.authorId?.let { accountManager.isLoggedInUserId(it) } == true
                ) {
                    // Drops any pending messages so the user's own message takes over at once,
                    // replacing the current one with a fresh timestamp.
                    oldState.messageQueue.clear()
                    noAction(
                        oldState.copy(
                            displayedMessage = addDisplayedTimestamp(messageModel)
                        )
                    )
                } else {
                    // Limit the chat message queue size by dropping the oldest queued message.
                    if (oldState.messageQueue.size >= MESSAGE_QUEUE_LIMIT) {
                        // With a limit of 2, a queue of A and B that receives C loses A and
                        // becomes B and C.
                        oldState.messageQueue.remove()
                    }
                    // May add null for unsupported messages; polling that null later leaves
                    // nothing shown for one tick.
                    oldState.messageQueue.add(messageModel)
                    // Returns the same State instance, since only the shared queue changed.
                    noAction(oldState)
                }

            }
            is Event.NextUpdateLoop -> {
                // Example: shown at 10000 ms, a tick at 13000 ms is not expired because 13000 is
                // not below 13000, so the next message appears on the tick at 14000 ms or later.
                // Paused state blocks advancing.
                if (isExpired(oldState.displayedMessage) && !oldState.isPaused) {
                    // poll returns null on an empty queue, which clears the shown message and
                    // hides the overlay.
                    val displayedMessage = oldState.messageQueue.poll()
                    noAction(
                        oldState.copy(
                            displayedMessage = displayedMessage?.let { addDisplayedTimestamp(it) }
                        )
                    )
                } else {
                    noAction(oldState)
                }
            }
            is Event.VisibilityUpdated -> {
                // Only records the flag; the queue and the shown message are kept, so unhiding
                // shows the current message again.
                noAction(
                    oldState.copy(
                        isHidden = event.isHidden
                    )
                )
            }
        }

    }

    /**
     * Relays view clicks to outside observers through eventObserver.
     */
    private var presenterEventDispatcher: EventDispatcher<OneChatClicked> = EventDispatcher()

    init {
        registerStateMachine(stateMachine)

        // distinctUntilChanged compares the view and view state pair, so ticks that change nothing
        // visible, such as a queued message being added, cause no render.
        viewAndStateObserver()
            .map { (view, state) ->
                view to createViewState(state)
            }
            .distinctUntilChanged()
            .directSubscribe { (view, state) ->
                view.render(state)
            }

        // Every view event becomes a click event carrying that event's message id.
        viewEventObserver()
            .directSubscribe {
                presenterEventDispatcher.pushEvent(OneChatClicked(it.messageId))
            }
    }

    /**
     * Hiding blanks the rendered model without touching the state-machine contents.
     */
    private fun createViewState(state: State) = OneChatMessageViewDelegate.State(
        messageModel = if (state.isHidden) {
            null
        } else {
            state.displayedMessage?.messageModel
        }
    )

    val eventObserver: Flowable<OneChatClicked>
        get() = presenterEventDispatcher.eventObserver()

    /**
     * Emits true only when not hidden and a message is shown, and repeats no value twice in a row.
     */
    fun oneChatMessageVisibilityObserver(): Flowable<Boolean> {
        return stateObserver()
            .map {
                !it.isHidden && it.displayedMessage != null
            }.distinctUntilChanged()
    }

    fun setHidden(hidden: Boolean) {
        stateMachine.pushEvent(Event.VisibilityUpdated(hidden))
    }

    /**
     * Ticks every DELAY_DISPLAY seconds; each tick just pushes NextUpdateLoop, and the reducer
     * decides whether the shown message has expired.
     */
    fun startUpdateLoop() {
        updateLoopDisposable = Observable.interval(DELAY_DISPLAY, TimeUnit.SECONDS)
            .async()
            .safeSubscribe {
                stateMachine.pushEvent(Event.NextUpdateLoop)
            }
    }

    fun stopUpdateLoop() {
        updateLoopDisposable = null
    }

    /**
     * Subscriptions made here are tied to view detach, so every attach starts the message feed and
     * loop afresh.
     */
    override fun attach(viewDelegate: OneChatMessageViewDelegate) {
        super.attach(viewDelegate)

        observeMessages()
        startUpdateLoop()
    }

    /**
     * withLatestFrom drops messages that arrive before the broadcaster stream has emitted at least
     * once.
     */
    private fun observeMessages() {
        oneChatMessagesProvider.messagesObserver()
            .withLatestFrom(chatPropertiesProvider.chatBroadcaster(),
                { message, broadcaster -> broadcaster.channelInfo.id to message })
            .directSubscribe(DisposeOn.VIEW_DETACHED) { (channelId, message) ->
                stateMachine.pushEvent(Event.MessageReceived(channelId, message))
            }
    }

    /**
     * Returns null for types listed as unsupported, and also when the power-ups or subscription
     * factories return no state.
     */
    private fun toChatMessageModel(chatMessage: ChatMessage, channelId: Int): OneChatMessageModel? {
        return when (chatMessage) {
            is ChatMessage.LiveChatMessage -> {
                toLiveChatMessageModel(chatMessage, channelId)
            }
            is ChatMessage.AutomaticChannelPointsMessageRewardRedemptionNotice -> {
                // Uses the id of the wrapped chat message, so clicks on this notice report it.
                OneChatMessageModel.UserNotice(
                    messageId = chatMessage.chatMessage.messageId,
                    state = userNoticeViewStateFactory.createAutomaticRewardRedemptionNoticeViewState(
                        context,
                        chatMessage,
                        null
                    )
                )
            }
            is ChatMessage.CustomChannelPointsMessageRewardRedemptionNotice -> {
                OneChatMessageModel.UserNotice(
                    messageId = chatMessage.chatMessage.messageId,
                    state = userNoticeViewStateFactory.createCustomRewardRedemptionNotice(
                        context,
                        chatMessage,
                        null
                    )
                )
            }
            is ChatMessage.PowerUpsRewardRedemptionNotice -> {
                userNoticeViewStateFactory.createPowerUpsRewardRedemptionNoticeViewState(context, chatMessage)
                    ?.let { state ->
                        OneChatMessageModel.UserNotice(
                            messageId = null,
                            state = state,
                        )
                    }
            }
            is ChatMessage.ChannelPointsRewardRedemptionNotice -> {
                // No message id is passed, so clicks on this notice report null.
                OneChatMessageModel.UserNotice(
                    messageId = null,
                    state = userNoticeViewStateFactory.createNoInputRewardRedeemedNotice(chatMessage)
                )
            }
            is ChatMessage.QnaSubmissionChatMessage -> {
                // Renders the wrapped live message like a normal chat line, adding the
                // question-and-answer header.
                toLiveChatMessageModel(
                    chatMessage = chatMessage.message,
                    channelId = channelId,
                    messageHeader = chatMessage.chatMessageHeader
                )
            }
            is ChatMessage.SubscriptionNotice -> {
                userNoticeViewStateFactory.createSubNotice(context, chatMessage)?.let { state ->
                    OneChatMessageModel.UserNotice(
                        messageId = chatMessage.chatMessage?.messageId,
                        state = state,
                    )
                }
            }
            is ChatMessage.ChatHistory,
            is ChatMessage.CommunityShoutoutNotice,
            is ChatMessage.ExtensionMessage,
            is ChatMessage.ModNotice,
            is ChatMessage.PaidChatMessage,
            is ChatMessage.PrivateCalloutNotice,
            is ChatMessage.RaidNotice,
            is ChatMessage.SystemMessage,
            is ChatMessage.ViewerMilestoneNotice -> {
                // Unsupported at this time
                return null
            }
        }
    }

    /**
     * authorId comes from the sender and drives the logged-in-user shortcut in
     * processStateUpdates.
     */
    private fun toLiveChatMessageModel(
        chatMessage: ChatMessage.LiveChatMessage,
        channelId: Int,
        messageHeader: StringResource? = null,
    ): OneChatMessageModel {
        return OneChatMessageModel.ChatMessage(
            messageId = chatMessage.messageId,
            channelId = channelId,
            authorId = chatMessage.sender.userId,
            messageHeader = messageHeader,
            messageSpanned = toMessageSpanned(chatMessage),
            gigantifiedEmote = chatMessageSpanFactory.createGigantifiedEmoteSpan(
                context,
                chatMessage.sender,
                chatMessage.messageId,
                chatMessage.gigantifiedEmoteToken,
                chatMessage.isDeleted
            ),
            chatMessageLayoutConfig = getChatMessageLayoutConfig(chatMessage.messageType)
        )
    }

    private fun toMessageSpanned(
        chatMessage: ChatMessage.LiveChatMessage,
        textStyle: TextStyle = TextStyle.ChatMessage,
    ): Spanned {
        // With readable chat colours on, the sender colour is adjusted against the body background
        // colour; otherwise the raw sender colour is used.
        val messageColor =
            if (accountManager.isReadableChatColorsEnabled()) {
                readableColors.improveLegibility(
                    chatMessage.senderColor,
                    ContextCompat.getColor(context, R.color.background_body)
                )
            } else {
                chatMessage.senderColor
            }
        // Builds the badge, name and token spans with mention highlighting and no timestamp, and
        // keeps only the merged span.
        return chatMessageSpanFactory.createChatMessageSpanGroup(
            context,
            chatMessage.senderBadges,
            chatMessage.sender,
            messageColor,
            chatMessage.messageTokens,
            chatMessage.isDeleted,
            false,
            chatMessage.isAction,
            chatMessage.messageId,
            textStyle,
            shouldHighlightMention = true,
            options = ChatMessageUrlOptions(
                true,
                WebViewSource.Chat,
                null,
                null
            ),
            timestampSeconds = null
        ).mergedSpan
    }

    /**
     * A missing message counts as expired, so an empty display pulls from the queue on the next
     * tick.
     */
    private fun isExpired(message: DisplayedChatMessage?): Boolean {
        return message?.let {
            it.displayedAtTimestampMillis + DELAY_DISPLAY_MILLIS < coreDateUtil.getCurrentTimeInMillis()
        } ?: true
    }

    /**
     * Stamps the current time from coreDateUtil so expiry can be measured from when the message
     * was shown.
     */
    private fun addDisplayedTimestamp(message: OneChatMessageModel): DisplayedChatMessage {
        return DisplayedChatMessage(
            message,
            coreDateUtil.getCurrentTimeInMillis()
        )
    }

    companion object {
        /**
         * Interval period in seconds for the update loop.
         */
        private const val DELAY_DISPLAY = 1L
        /**
         * Display time per message: 1 × 3 × 1000 = 3000 ms.
         */
        private const val DELAY_DISPLAY_MILLIS = DELAY_DISPLAY * 3 * 1000
        /**
         * Maximum queued messages; the oldest is dropped when a new one arrives at this size.
         */
        private const val MESSAGE_QUEUE_LIMIT = 2
    }
}
