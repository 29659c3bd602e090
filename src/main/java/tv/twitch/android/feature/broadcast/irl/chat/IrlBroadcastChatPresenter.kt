/*
 * Drives the live chat panel shown while broadcasting. The public attach, detach, show and hide
 * calls, and swipe events from the view, become events on a state machine. Its updater sets the
 * connected and visible flags and emits actions that connect or disconnect chat, clear messages,
 * and push visibility to a shared updater. Incoming messages are combined with the latest follower
 * emotes and Q&A session state, then added to the chat source. The view-delegate attach gives the
 * view that source's adapter and starts the message subscription, which ends when the view
 * detaches.
 */
package tv.twitch.android.feature.broadcast.irl.chat

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.broadcast.irl.tracking.IrlBroadcastTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.streams.StreamType
import tv.twitch.android.shared.chat.ChatDisconnectTiming
import tv.twitch.android.shared.chat.ProfileCardLocation
import tv.twitch.android.shared.chat.chatsource.IClickableUsernameSpanListener
import tv.twitch.android.shared.chat.messages.legacy.LiveChatSource
import tv.twitch.android.shared.chat.moderation.ModerationActionPresenter
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.MessagesReceivedEvent
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.shared.ui.gestures.RxTouchEvent

class IrlBroadcastChatPresenter @Inject constructor(
    private val channelInfo: ChannelInfo,
    private val chatSource: LiveChatSource,
    private val chatConnectionController: ChatConnectionController,
    @Named("chat_visibility") private val chatVisibilityUpdater: DataUpdater<Boolean>,
    private val emoteFetcher: EmoteFetcher,
    private val moderationActionPresenter: ModerationActionPresenter,
    private val qnaSessionDataSource: QnaSessionDataSource,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    private val tracker: IrlBroadcastTracker,
    private val viewFactory: IrlBroadcastChatViewFactory,
    private val chatTracker: ChatTracker,
) : RxPresenter<IrlBroadcastChatPresenter.State, IrlBroadcastChatViewDelegate>() {

    /**
     * The state starts visible and disconnected. Each pushed event goes through processStateUpdate
     * first, and the action it returns is then passed to handleAction.
     */
    private val stateMachine = StateMachine(
        initialState = State(true, false),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )
    /**
     * Tapping a username records a user-dialog open for this channel, then opens the moderation
     * action picker for the tapped sender and message.
     */
    private val clickableUsernameSpanListener: IClickableUsernameSpanListener =
        object : IClickableUsernameSpanListener {
            override fun onClick(
                sourceId: Int?,
                channelName: String?,
                senderUsername: String?,
                messageId: String?,
                message: String?
            ) {
                chatTracker.trackChatUserDialogOpen(
                    channelInfo.id.toString(),
                    channelInfo.name,
                    channelName,
                    sourceId?.toString(),
                    true,
                    true,
                    ProfileCardLocation.MobileBroadcasting
                )
                moderationActionPresenter.showActionPicker(
                    sourceId,
                    channelInfo.id,
                    messageId,
                    message,
                    false,
                    true,
                    false
                )
            }
        }

    /**
     * View events such as swipes are fed into the same state machine as the public calls. The
     * final push sends true to the visibility updater so it matches the initial state, where
     * isChatVisible is true.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        chatVisibilityUpdater.pushUpdate(true)
    }

    private fun handleAction(action: Action) {
        when (action) {
            Action.Connect -> {
                // Q&A data is pointed at the same channel, so the session state combined with
                // incoming messages belongs to this broadcast.
                chatConnectionController.setActiveChannel(channelInfo, StreamType.LIVE_VIDEO)
                qnaSessionDataSource.setChannel(channelInfo)
            }
            Action.Disconnect -> {
                // Disconnects right away instead of after a delay, then clears the buffered
                // messages so the adapter holds none from the old connection.
                chatConnectionController.disconnectWithTiming(
                    channelInfo.id,
                    ChatDisconnectTiming.IMMEDIATE
                )
                chatSource.clearMessages()
            }
            is Action.UpdateChatVisibility -> {
                // Tracking runs for every visibility action, including those from show() and
                // hide(), not only for swipes.
                tracker.trackToggleChatVisibility(action.isChatVisible)
                chatVisibilityUpdater.pushUpdate(action.isChatVisible)
            }
        }
    }

    /**
     * Maps each event to a new state and one action with no side effects. For example, Hide on
     * State(true, true) gives State(false, true) plus UpdateChatVisibility(false). Repeating an
     * event still emits its action again.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> {
        return when (event) {
            Event.Show -> state.copy(isChatVisible = true).plus(Action.UpdateChatVisibility(true))
            Event.Hide -> state.copy(isChatVisible = false).plus(Action.UpdateChatVisibility(false))
            Event.Connect -> state.copy(isConnected = true).plus(Action.Connect)
            Event.Disconnect -> state.copy(isConnected = false).plus(Action.Disconnect)
            is Event.View.ChatSwiped -> {
                // A left swipe shows the chat, any other direction hides it
                val isVisible = event.direction == RxTouchEvent.Fling.FlingDirection.LEFT
                state.copy(isChatVisible = isVisible).plus(Action.UpdateChatVisibility(isVisible))
            }
        }
    }

    private fun subscribeToChatEvents() {
        // Because this uses withLatestFrom, messages are dropped until both the emote and Q&A
        // observables have emitted at least once. After that, each message batch uses their most
        // recent values.
        chatConnectionController.observeMessagesReceived()
            .withLatestFrom(
                emoteFetcher.getAllFollowerEmotesObservable(),
                qnaSessionStateProvider.dataObserver(),
                { messagesReceived: MessagesReceivedEvent,
                  followerEmotes: Set<EmoteModel.WithOwner>,
                  qnaSessionState: QnaSessionState ->
                    Triple(messagesReceived, followerEmotes, qnaSessionState)
                }
            )
            .asyncSubscribe(DisposeOn.VIEW_DETACHED) { (event, emotes, qnaSessionState) ->
                chatSource.addMessages(
                    event.channelId,
                    event.messages,
                    clickableUsernameSpanListener,
                    false,
                    followerEmotes = emotes,
                    qnaSessionState = qnaSessionState
                )
            }
    }

    /**
     * Pushes Disconnect so chat disconnects and messages are cleared before the view factory
     * detaches.
     */
    fun detach() {
        stateMachine.pushEvent(Event.Disconnect)
        viewFactory.detach()
    }

    fun hide() {
        stateMachine.pushEvent(Event.Hide)
    }

    /**
     * Releases the emote fetcher and Q&A source before the base presenter tears down.
     */
    override fun onDestroy() {
        emoteFetcher.cleanup()
        qnaSessionDataSource.destroy()
        super.onDestroy()
    }

    fun show() {
        stateMachine.pushEvent(Event.Show)
    }

    /**
     * Each attach starts a new message subscription. It is disposed when the view detaches, so
     * reattaching does not add messages twice.
     */
    override fun attach(viewDelegate: IrlBroadcastChatViewDelegate) {
        super.attach(viewDelegate)
        viewDelegate.setChatAdapter(chatSource.adapter)
        subscribeToChatEvents()
    }

    /**
     * Connects chat for this channel, then inflates the chat view.
     */
    fun attach() {
        stateMachine.pushEvent(Event.Connect)
        viewFactory.inflate()
    }

    data class State(
        val isChatVisible: Boolean,
        val isConnected: Boolean
    ) : PresenterState, ViewDelegateState

    /**
     * Only the View subclasses arrive from the view delegate; the other events are pushed by the
     * presenter's public methods.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            data class ChatSwiped(val direction: RxTouchEvent.Fling.FlingDirection) : View()
        }

        object Connect : Event()
        object Disconnect : Event()
        object Hide : Event()
        object Show : Event()
    }

    sealed class Action : PresenterAction {
        object Connect : Action()
        object Disconnect : Action()
        data class UpdateChatVisibility(val isChatVisible: Boolean) : Action()
    }
}
