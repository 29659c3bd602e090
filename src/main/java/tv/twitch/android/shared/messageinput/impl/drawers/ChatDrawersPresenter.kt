/*
 * Coordinates the chat input drawers (bits picker, emote drawer, community points rewards drawer
 * and keyboard) so that the state names at most one open widget at a time. Public methods, data
 * providers and sub-presenter events are turned into UpdateEvents and pushed into a StateMachine.
 * processStateUpdates reduces each event to a new State plus a list of Actions, and handleAction
 * then runs those actions against the sub-presenters, trackers and data updaters. The view is
 * rendered from State, and the widget container is inflated or detached whenever the open widget
 * changes between none and some. attach must run before the sub-presenters have views to draw
 * into.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.analytics.AnalyticsTracker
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
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.shared.bits.BitsSpendingPresenter
import tv.twitch.android.shared.bits.ChatCommerceRequest
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.experiments.SimplifiedCheeringExperiment
import tv.twitch.android.shared.bits.picker.BitsPickerEvent
import tv.twitch.android.shared.bits.picker.BitsPickerPresenter
import tv.twitch.android.shared.bits.picker.BitsPickerTracker
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityPointsRewardsBackStrategy
import tv.twitch.android.shared.community.points.core.CommunityPointsTracker
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsPresenter
import tv.twitch.android.shared.messageinput.pub.ChatDrawerRequest
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.shared.messageinput.pub.ChatWidgetSize
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * Owns the bits picker, rewards and message input drawer presenters: it registers them for
 * lifecycle events, gives them their views in attach, and drives their visibility only through
 * Actions.
 */
class ChatDrawersPresenter @Inject constructor(private val bitsPickerPresenter: BitsPickerPresenter,
                                               private val bitsPickerTracker: BitsPickerTracker,
                                               private val chatDrawerRequestProvider: DataProvider<ChatDrawerRequest>,
                                               private val chatCommerceRequestUpdater: DataUpdater<ChatCommerceRequest>,
                                               private val chatDrawerVisibilityObserver: ChatDrawerVisibilityObserver,
                                               private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>,
                                               private val chatPropertiesProvider: IChatPropertiesProvider,
                                               private val communityPointsRewardsPresenter: CommunityPointsRewardsPresenter,
                                               private val communityPointsRewardsVisibilityDataProvider: DataProvider<CommunityPointsRewardsPresenter.VisibilityState>,
                                               private val communityPointsTracker: CommunityPointsTracker,
                                               private val context: Context,
                                               private val experience: Experience,
                                               private val messageInputDrawerPresenter: MessageInputDrawerPresenter,
                                               private val chatModeMetadataProvider: DataProvider<ChatModeMetadata>,
                                               private val simplifiedCheeringExperiment: SimplifiedCheeringExperiment,
                                               private val viewDelegateFactory: ChatDrawerViewDelegateFactory,
                                               private val analyticsTracker: AnalyticsTracker) :
    RxPresenter<ChatDrawersPresenter.State, ChatDrawerViewDelegate>() {

    // Pairs a ChatWidget with the extra data needed when it opens. processStateUpdates reads
    // chatWidget for the state, the Bits location for impression tracking and the Rewards back
    // strategy for SetRewardsDrawerVisibility.
    internal sealed class ChatWidgetAction(val chatWidget: ChatWidget) {
        object Emotes : ChatWidgetAction(ChatWidget.Emotes)
        object Keyboard : ChatWidgetAction(ChatWidget.Keyboard)
        data class Bits(val location: String) : ChatWidgetAction(ChatWidget.Bits)
        data class Rewards(val backStrategy: CommunityPointsRewardsBackStrategy? = null)
            : ChatWidgetAction(ChatWidget.CommunityPointsRewards)
    }

    // Side effects returned by processStateUpdates; handleAction runs them in list order, so
    // drawer visibility changes run before tracking and before reward sends.
    sealed class Action : PresenterAction {
        data class SetRewardsDrawerVisibility(val isVisible: Boolean,
                                              val backStrategy: CommunityPointsRewardsBackStrategy) : Action()
        data class SetBitsPickerVisibility(val isVisible: Boolean) : Action()
        data class SetEmoteDrawerVisibility(val isVisible: Boolean) : Action()
        data class TrackRewardsDrawerImpression(val channel: ChannelInfo,
                                                val chatModeMetadata: ChatModeMetadata) : Action()
        data class TrackBitsPickerImpression(val isVisible: Boolean,
                                             val location: String,
                                             val chatModeMetadata: ChatModeMetadata) : Action()
        /**
         * getDrawerUpdateActions emits this for every update event, even when the open widget did
         * not change, so the visibility observer receives the current widget after each event.
         */
        data class DispatchCurrentlyVisibleChatWidget(val chatWidget: ChatWidget?) : Action()
        /**
         * chatroomType is one of the labels built in getTrackingActions: "one_chat_expanded",
         * "one_chat_compact" or the string "null" when drawers close.
         */
        data class TrackChatDrawerShow(val chatroomType: String) : Action()
        data class SendHighlightedChatMessage(
            val reward: CommunityPointsReward,
            val info: ChannelInfo?,
            val enteredText: String,
            val chatModeMetadata: ChatModeMetadata
        ) : Action()
        data class SendChatMessageThroughSubscriberMode(
            val reward: CommunityPointsReward,
            val info: ChannelInfo?,
            val enteredText: String,
            val chatModeMetadata: ChatModeMetadata
        ) : Action()
        data class SendCustomRewardWithText(
            val reward: CommunityPointsReward.Custom,
            val info: ChannelInfo?,
            val enteredText: String,
            val chatModeMetadata: ChatModeMetadata
        ) : Action()
    }

    // Inputs to the state machine; every state change in this presenter goes through one of these.
    internal sealed class UpdateEvent : StateUpdateEvent {
        data class OrientationChanged(val isLandscape: Boolean) : UpdateEvent()
        data class ChannelInfoUpdated(val channelInfo: ChannelInfo) : UpdateEvent()
        data class ChatModeMetadataUpdated(val chatModeMetadata: ChatModeMetadata) : UpdateEvent()
        /**
         * Closes widget if it is already the open one, otherwise opens it in place of whatever was
         * open.
         */
        data class ToggleChatDrawer(val widget: ChatWidget,
                                    val backStrategy: CommunityPointsRewardsBackStrategy?) : UpdateEvent()
        /**
         * Sets an explicit visibility for one widget, unlike ToggleChatDrawer, which flips it.
         */
        data class UpdateOpenChatDrawer(val widgetAction: ChatWidgetAction,
                                        val isVisible: Boolean) : UpdateEvent()
        /**
         * The three send events leave State unchanged; they are routed through the state machine
         * only so that the resulting Action can carry the current chat mode metadata.
         */
        data class SendHighlightedChatMessage(
            val reward: CommunityPointsReward,
            val info: ChannelInfo?,
            val enteredText: String
        ) : UpdateEvent()
        data class SendChatMessageThroughSubscriberMode(
            val reward: CommunityPointsReward,
            val info: ChannelInfo?,
            val enteredText: String
        ) : UpdateEvent()
        data class SendCustomRewardWithText(
            val reward: CommunityPointsReward.Custom,
            val info: ChannelInfo?,
            val enteredText: String
        ) : UpdateEvent()
        object CloseDrawersRequested : UpdateEvent()
    }

    // Text edits for the message input, emitted to outside subscribers through eventObserver.
    sealed class PresenterEvent {
        data class InsertTextRequested(val text: String) : PresenterEvent()
        object DeleteTextRequested : PresenterEvent()
    }

    // openChatWidget is the single open widget, or null when all drawers are closed; channel stays
    // null until the chat properties provider first emits.
    data class State(val channel: ChannelInfo?,
                     val chatModeMetadata: ChatModeMetadata,
                     val openChatWidget: ChatWidget?,
                     val isLandscape: Boolean) : PresenterState

    private var viewDelegate: ChatDrawerViewDelegate? = null

    // The initial state has no channel, ColumnChat mode and no open widget, and it reads the
    // orientation once at construction; later orientation changes arrive through
    // onConfigurationChanged.
    private val stateMachine = StateMachine(
        initialState = State(
            channel = null,
            chatModeMetadata = ChatModeMetadata.ColumnChat,
            openChatWidget = null,
            isLandscape = experience.isLandscapeMode(context)
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates,
    )

    // Reducer for the state machine: it computes the new state, then derives actions by comparing
    // the old state with the new one. Example: Emotes is open and ToggleChatDrawer(Bits) arrives,
    // so openChatWidget becomes Bits; the actions are SetBitsPickerVisibility(true),
    // SetEmoteDrawerVisibility(false), DispatchCurrentlyVisibleChatWidget(Bits), then
    // TrackBitsPickerImpression(true, "card", ...); no TrackChatDrawerShow is added because a
    // drawer was open both before and after.
    internal fun processStateUpdates(
        state: State,
        updateEvent: UpdateEvent
    ): StateAndAction<State, Action> {
        val newState = when (updateEvent) {
            is UpdateEvent.ToggleChatDrawer -> state.copy(
                openChatWidget = if (state.openChatWidget == updateEvent.widget) null else updateEvent.widget
            )
            is UpdateEvent.UpdateOpenChatDrawer -> state.copy(
                openChatWidget = if (updateEvent.isVisible) {
                    // Making a widget visible replaces any other open widget, which is how opening
                    // one drawer closes the rest.
                    updateEvent.widgetAction.chatWidget
                } else if (state.openChatWidget == updateEvent.widgetAction.chatWidget) {
                    null
                } else {
                    state.openChatWidget
                }
            )
            is UpdateEvent.OrientationChanged -> state.copy(isLandscape = updateEvent.isLandscape)
            is UpdateEvent.ChannelInfoUpdated -> state.copy(channel = updateEvent.channelInfo)
            is UpdateEvent.ChatModeMetadataUpdated -> state.copy(chatModeMetadata = updateEvent.chatModeMetadata)
            // Clears whichever widget is open, including the keyboard.
            UpdateEvent.CloseDrawersRequested -> state.copy(openChatWidget = null)
            is UpdateEvent.SendHighlightedChatMessage,
            is UpdateEvent.SendChatMessageThroughSubscriberMode,
            is UpdateEvent.SendCustomRewardWithText -> state
        }
        val toggledWidget = newState.openChatWidget
        // A back strategy comes only from a toggle or from a Rewards action; for every other event
        // it is null, and getDrawerUpdateActions then falls back to BACK.
        val backStrategy = when (updateEvent) {
            is UpdateEvent.ToggleChatDrawer -> updateEvent.backStrategy
            is UpdateEvent.UpdateOpenChatDrawer -> (updateEvent.widgetAction as? ChatWidgetAction.Rewards)?.backStrategy
            else -> null
        }
        // The bits location defaults to "card" unless the event is an explicit Bits visibility
        // update. The send actions use the old state's metadata, which is the same as the new
        // state's because send events leave State unchanged.
        val actions = getDrawerUpdateActions(state, toggledWidget, backStrategy) +
            getTrackingActions(
                state, newState.openChatWidget,
                (updateEvent as? UpdateEvent.UpdateOpenChatDrawer)
                    ?.let { (it.widgetAction as? ChatWidgetAction.Bits)?.location } ?: "card",
                newState.chatModeMetadata
            ) +
            listOfNotNull(when (updateEvent) {
                is UpdateEvent.SendHighlightedChatMessage ->
                    Action.SendHighlightedChatMessage(
                        updateEvent.reward,
                        updateEvent.info,
                        updateEvent.enteredText,
                        state.chatModeMetadata
                    )
                is UpdateEvent.SendChatMessageThroughSubscriberMode ->
                    Action.SendChatMessageThroughSubscriberMode(
                        updateEvent.reward,
                        updateEvent.info,
                        updateEvent.enteredText,
                        state.chatModeMetadata
                    )
                is UpdateEvent.SendCustomRewardWithText ->
                    Action.SendCustomRewardWithText(
                        updateEvent.reward,
                        updateEvent.info,
                        updateEvent.enteredText,
                        state.chatModeMetadata
                    )
                else -> null
            })
        // Combines the new state and the action list into the StateAndAction result the state
        // machine expects.
        return newState + actions
    }

    // Emits a visibility action only for widgets whose open status flipped between state and
    // openWidget, so a widget is never told to show or hide twice in a row. Example: Bits open and
    // then closed gives SetBitsPickerVisibility(false) alone. Keyboard has no visibility action
    // here; only the dispatch action reflects it.
    private fun getDrawerUpdateActions(state: State,
                                       openWidget: ChatWidget?,
                                       backStrategy: CommunityPointsRewardsBackStrategy?): List<Action> {
        return listOfNotNull(
            Action.SetBitsPickerVisibility(openWidget == ChatWidget.Bits)
                .takeIf { wasWidgetToggled(ChatWidget.Bits, state, openWidget) },
            Action.SetEmoteDrawerVisibility(openWidget == ChatWidget.Emotes)
                .takeIf { wasWidgetToggled(ChatWidget.Emotes, state, openWidget) },
            Action.SetRewardsDrawerVisibility(
                openWidget == ChatWidget.CommunityPointsRewards,
                backStrategy ?: CommunityPointsRewardsBackStrategy.BACK
            ).takeIf { wasWidgetToggled(ChatWidget.CommunityPointsRewards, state, openWidget) },
            Action.DispatchCurrentlyVisibleChatWidget(openWidget)
        )
    }

    // Builds analytics actions from the old state and the new open widget. Only
    // TrackBitsPickerImpression uses newChatMetadata; the other two read the mode from the old
    // state.
    private fun getTrackingActions(state: State,
                                   openWidget: ChatWidget?,
                                   bitsPickerLocation: String,
                                   newChatMetadata: ChatModeMetadata): List<Action> {
        // Track chat drawers being shown or hidden, ignoring the rewards drawer
        val chatDrawerAction = when (state.chatModeMetadata) {
                // ColumnChat and OneChatCompact both produce the "one_chat_compact" label below;
                // only OneChatExpanded gets its own label.
                ChatModeMetadata.ColumnChat, ChatModeMetadata.OneChatExpanded, ChatModeMetadata.OneChatCompact -> {
                    // Because rewards is mapped to null on both sides, switching from rewards to
                    // emotes counts as a show, and switching from emotes to rewards counts as a
                    // close.
                    val oldOpenChatDrawer = state.openChatWidget.excludeRewardsForTracking()
                    val newOpenChatDrawer = openWidget.excludeRewardsForTracking()
                    when {
                        // A show event fires only when no drawer was open before; switching
                        // directly between two non-rewards widgets fires nothing.
                        oldOpenChatDrawer == null && newOpenChatDrawer != null -> Action.TrackChatDrawerShow(
                            if (state.chatModeMetadata == ChatModeMetadata.OneChatExpanded) "one_chat_expanded" else "one_chat_compact"
                        )
                        // Closing the last non-rewards drawer reports the string "null" as the
                        // chatroom type.
                        oldOpenChatDrawer != null && newOpenChatDrawer == null -> Action.TrackChatDrawerShow("null")
                        else -> null
                    }
                }
                // In NoChat mode no drawer show or close event is tracked.
                ChatModeMetadata.NoChat -> null
            }
        // The bits impression fires when the picker opens or closes and records which of the two
        // happened. The rewards impression fires only when the drawer opens and a channel is
        // known; with a null channel the let yields null and listOfNotNull drops it.
        return listOfNotNull(
            Action.TrackBitsPickerImpression(openWidget == ChatWidget.Bits, bitsPickerLocation, newChatMetadata)
                .takeIf { wasWidgetToggled(ChatWidget.Bits, state, openWidget) },
            state.channel?.let { channel -> Action.TrackRewardsDrawerImpression(channel, state.chatModeMetadata) }
                .takeIf { wasWidgetToggled(ChatWidget.CommunityPointsRewards, state, openWidget) &&
                    openWidget == ChatWidget.CommunityPointsRewards },
            chatDrawerAction
        )
    }

    // The rewards drawer does not count as an open chat drawer for tracking.
    private fun ChatWidget?.excludeRewardsForTracking() = this.takeUnless { it == ChatWidget.CommunityPointsRewards }

    // Cheer text from the bits picker is pushed through this dispatcher and merged below with
    // delete requests and emote selections from the message input drawer.
    private val presenterEventDispatcher = EventDispatcher<PresenterEvent>()
    // PresenterEventMapper forwards only DeleteTextRequested and EmoteSelected, as an insert of the
    // emote's code, from the message input drawer. Its other events are dropped here and handled in
    // observeMessageInputDrawerEvents.
    val eventObserver: Flowable<PresenterEvent> =
        Flowable.merge(
            messageInputDrawerPresenter.eventObserver.flatMapMaybe { PresenterEventMapper(it) },
            presenterEventDispatcher.eventObserver()
        )

    // Wiring runs at construction, before any view is attached, so state events can be processed
    // before attach.
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        // These sub-presenters receive this presenter's lifecycle callbacks, so they must not also
        // be registered elsewhere.
        registerSubPresentersForLifecycleEvents(
            bitsPickerPresenter,
            communityPointsRewardsPresenter,
            messageInputDrawerPresenter
        )
        // Maps State to the view's state and size. A closed widget is HIDDEN, landscape always
        // uses LANDSCAPE_DEFAULT, and only an open bits picker in portrait with the experiment
        // enabled gets PORTRAIT_COMPACT. distinctUntilChanged skips rendering when neither the
        // view delegate nor the view state changed.
        viewAndStateObserver()
            .map { (viewDelegate, state) ->
                viewDelegate to ChatDrawerViewDelegate.State(
                    state.openChatWidget,
                    when {
                        state.openChatWidget == null -> ChatWidgetSize.HIDDEN
                        state.isLandscape -> ChatWidgetSize.LANDSCAPE_DEFAULT
                        state.openChatWidget == ChatWidget.Bits &&
                            simplifiedCheeringExperiment.isSimplifiedCheeringExperimentEnabled() -> ChatWidgetSize.PORTRAIT_COMPACT
                        else -> ChatWidgetSize.PORTRAIT_DEFAULT
                    }
                )
            }
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, viewState) -> viewDelegate.render(viewState) }
        // The subscriptions below translate each external source into state machine events; each
        // one runs for the presenter's lifetime.
        observeWidgetContainerChanges()
        observeChatProperties()
        observeChatDrawerRequests()
        observeMessageInputDrawerEvents()
        observeBitsPickerEvents()
        observeCommunityPointsEvents()
        // distinctUntilChanged stops repeated identical metadata from running the reducer again;
        // the reducer itself always emits a dispatch action.
        chatModeMetadataProvider.dataObserver()
            .distinctUntilChanged()
            .directSubscribe { stateMachine.pushEvent(UpdateEvent.ChatModeMetadataUpdated(it)) }
    }

    // withLatestFrom pairs each picker event with the most recent chat mode metadata; picker
    // events that arrive before the metadata provider has emitted anything are dropped.
    private fun observeBitsPickerEvents() {
        bitsPickerPresenter.eventObserver.withLatestFrom(
            chatModeMetadataProvider.dataObserver(),
            { bitsPickerPresenterEvent, chatModeMetadata ->
                bitsPickerPresenterEvent to chatModeMetadata
            }
        ).directSubscribe { (event, chatModeMetadata) ->
            when (event) {
                is BitsPickerEvent.OnBuyBitsButtonClicked -> {
                    // Passes the button text and the BITS_PICKER screen to the commerce flow,
                    // which is handled outside this presenter.
                    chatCommerceRequestUpdater.pushUpdate(
                        ChatCommerceRequest.ShowBitsPurchaseListRequested(
                            event.buttonText,
                            BitsPurchaseScreen.BITS_PICKER,
                            chatModeMetadata
                        )
                    )
                }
                is BitsPickerEvent.OnCheerSelected -> {
                    // The cheer string does not pass through the state machine; it leaves through
                    // presenterEventDispatcher and therefore through eventObserver.
                    presenterEventDispatcher.pushEvent(
                        PresenterEvent.InsertTextRequested(event.cheerAsString)
                    )
                }
                is BitsPickerEvent.OnBackPressed -> {
                    // Back in the picker closes every drawer, not only the bits picker.
                    stateMachine.pushEvent(UpdateEvent.CloseDrawersRequested)
                }
            }
        }
    }

    // Maps the three kinds of external drawer request to state machine events.
    private fun observeChatDrawerRequests() {
        chatDrawerRequestProvider.dataObserver()
            .directSubscribe { request ->
                when (request) {
                    is ChatDrawerRequest.HideChatDrawers -> {
                        stateMachine.pushEvent(UpdateEvent.CloseDrawersRequested)
                    }
                    is ChatDrawerRequest.ShowBitsPicker -> {
                        // Requests always open the picker with the "card" location, which is what
                        // TrackBitsPickerImpression then reports.
                        stateMachine.pushEvent(
                            UpdateEvent.UpdateOpenChatDrawer(
                                ChatWidgetAction.Bits("card"), isVisible = true
                            )
                        )
                    }
                    is ChatDrawerRequest.ToggleCommunityPointsDrawer -> {
                        // Toggling passes the request's back strategy, so it reaches
                        // SetRewardsDrawerVisibility when the drawer opens.
                        stateMachine.pushEvent(
                            UpdateEvent.ToggleChatDrawer(
                                ChatWidget.CommunityPointsRewards, request.backStrategy
                            )
                        )
                    }
                }
            }
    }

    // Each chat broadcast updates the channel in State, which rewards impression tracking needs,
    // and also passes the channel to the message input drawer presenter.
    private fun observeChatProperties() {
        chatPropertiesProvider.chatBroadcaster().directSubscribe {
            stateMachine.pushEvent(UpdateEvent.ChannelInfoUpdated(it.channelInfo))
            messageInputDrawerPresenter.setChannel(it.channelInfo)
        }
    }

    // Mirrors the rewards presenter's own visibility into State. If that visibility already
    // matches State, wasWidgetToggled is false and no SetRewardsDrawerVisibility is issued, which
    // prevents a show/hide loop. A change from outside still produces one, with the BACK default,
    // because Rewards() has no strategy.
    private fun observeCommunityPointsEvents() {
        communityPointsRewardsVisibilityDataProvider.dataObserver()
            .directSubscribe {
                stateMachine.pushEvent(
                    UpdateEvent.UpdateOpenChatDrawer(
                        ChatWidgetAction.Rewards(), it.isVisible
                    )
                )
            }
    }

    // Only OpenKeyboardAndFocus and HideEmotePickerWidgetRequested are handled here; delete and
    // emote events reach outside subscribers through eventObserver instead.
    private fun observeMessageInputDrawerEvents() {
        messageInputDrawerPresenter.eventObserver
            .directSubscribe {
                if (it is MessageInputDrawerPresenter.PresenterEvent.OpenKeyboardAndFocus) {
                    // Forwards the request to the message input through its updater; State is not
                    // changed here.
                    chatMessageInputRequestUpdater.pushUpdate(
                        ChatMessageInputRequest.OpenKeyboardAndFocus()
                    )
                } else if (it is MessageInputDrawerPresenter.PresenterEvent.HideEmotePickerWidgetRequested) {
                    // Hides the emote drawer only if it is the open widget, per the
                    // UpdateOpenChatDrawer rule in processStateUpdates.
                    stateMachine.pushEvent(UpdateEvent.UpdateOpenChatDrawer(
                        ChatWidgetAction.Emotes, isVisible = false
                    ))
                } else if (it is MessageInputDrawerPresenter.PresenterEvent.DeleteTextRequested) {
                    // no-op
                } else if (it is MessageInputDrawerPresenter.PresenterEvent.EmoteSelected) {
                    // no-op
                }
            }
    }

    // Inflates the container when any widget opens from none and detaches it when all are closed;
    // distinctUntilChanged keeps a switch between two widgets from re-inflating it. The keyboard
    // also counts as an open widget here.
    private fun observeWidgetContainerChanges() {
        stateObserver()
            .map { it.openChatWidget != null }
            .distinctUntilChanged()
            .directSubscribe { isVisible ->
                if (isVisible) viewDelegateFactory.inflate() else viewDelegateFactory.detach()
            }
    }

    // True when widget's open status differs before and after. Example: going from Emotes to Bits
    // gives true for Emotes and for Bits and false for CommunityPointsRewards.
    private fun wasWidgetToggled(widget: ChatWidget, state: State, toggledWidget: ChatWidget?) =
        (state.openChatWidget == widget).xor(toggledWidget == widget)

    // Orientation is read again from the context after each configuration change, so the size
    // chosen in the view state follows rotation.
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateMachine.pushEvent(UpdateEvent.OrientationChanged(experience.isLandscapeMode(context)))
    }

    // Binding is delegated to the two sub-presenters that own the drawer views.
    fun bindDrawers() {
        messageInputDrawerPresenter.bindDrawers()
        communityPointsRewardsPresenter.bindRewardsDrawer()
    }

    // Same event as HideChatDrawers requests and bits picker back presses.
    fun closeDrawers() {
        stateMachine.pushEvent(UpdateEvent.CloseDrawersRequested)
    }

    fun enableBuyBitsButton(isEnabled: Boolean) {
        bitsPickerPresenter.enableBuyBitsButton(isEnabled)
    }

    fun onBitsFetchError(error: BitsSpendingPresenter.BitsEvent.BitsError) {
        bitsPickerPresenter.onBitsFetchError(error)
    }

    fun resetBitsPicker() {
        bitsPickerPresenter.reset()
    }

    fun setCheermotes(cheermotesHelper: CheermotesHelper) {
        bitsPickerPresenter.setCheermotes(cheermotesHelper)
    }

    // location flows into TrackBitsPickerImpression when the picker's open status flips.
    fun setBitsPickerVisibility(isVisible: Boolean, location: String) {
        stateMachine.pushEvent(
            UpdateEvent.UpdateOpenChatDrawer(
                ChatWidgetAction.Bits(location), isVisible
            )
        )
    }

    // backStrategy is used only when this call actually opens the rewards drawer.
    fun setCommunityPointsRewardsVisibility(isVisible: Boolean,
                                            backStrategy: CommunityPointsRewardsBackStrategy) {
        stateMachine.pushEvent(
            UpdateEvent.UpdateOpenChatDrawer(
                ChatWidgetAction.Rewards(backStrategy), isVisible
            )
        )
    }

    fun setEmotesPickerVisibility(isVisible: Boolean) {
        stateMachine.pushEvent(
            UpdateEvent.UpdateOpenChatDrawer(ChatWidgetAction.Emotes, isVisible)
        )
    }

    // Opening the keyboard sets it as the open widget, which closes any drawer; closing it clears
    // State only if the keyboard is still the open widget.
    fun setKeyboardVisibility(isVisible: Boolean) {
        stateMachine.pushEvent(
            UpdateEvent.UpdateOpenChatDrawer(ChatWidgetAction.Keyboard, isVisible)
        )
    }

    // A null backStrategy becomes BACK when a rewards drawer visibility action is built.
    fun toggleChatDrawer(chatWidget: ChatWidget,
                         backStrategy: CommunityPointsRewardsBackStrategy? = null) {
        stateMachine.pushEvent(UpdateEvent.ToggleChatDrawer(chatWidget, backStrategy))
    }

    // The three send methods go through the state machine so that handleAction receives the
    // current chat mode metadata along with the reward.
    fun sendHighlightedChatMessage(reward: CommunityPointsReward, info: ChannelInfo?, enteredText: String) {
        stateMachine.pushEvent(UpdateEvent.SendHighlightedChatMessage(reward, info, enteredText))
    }
    fun sendChatMessageThroughSubscriberMode(reward: CommunityPointsReward, info: ChannelInfo?, enteredText: String) {
        stateMachine.pushEvent(UpdateEvent.SendChatMessageThroughSubscriberMode(reward, info, enteredText))
    }
    fun sendCustomRewardWithText(reward: CommunityPointsReward.Custom, info: ChannelInfo?, enteredText: String) {
        stateMachine.pushEvent(UpdateEvent.SendCustomRewardWithText(reward, info, enteredText))
    }

    // Hands each sub-presenter its part of the view: the bits picker gets its own view delegate,
    // and the rewards and message input drawers share the widget container.
    override fun attach(viewDelegate: ChatDrawerViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
        bitsPickerPresenter.attach(viewDelegate.bitsPickerViewDelegate)
        communityPointsRewardsPresenter.setViewDelegateContainer(viewDelegate.widgetContainer)
        messageInputDrawerPresenter.setWidgetContainer(viewDelegate.widgetContainer)
    }

    // Runs one Action from processStateUpdates; each branch delegates to a sub-presenter, a
    // tracker or the visibility observer.
    internal fun handleAction(action: Action) {
        when (action) {
            is Action.DispatchCurrentlyVisibleChatWidget -> {
                // Publishes the open widget, or null, to listeners outside this presenter.
                chatDrawerVisibilityObserver.pushChatDrawersVisibility(action.chatWidget)
            }
            is Action.SetBitsPickerVisibility -> {
                bitsPickerPresenter.onBitsPickerVisibilityChanged(action.isVisible)
            }
            is Action.SetEmoteDrawerVisibility -> {
                messageInputDrawerPresenter.setEmotesPickerVisibility(action.isVisible)
            }
            is Action.SetRewardsDrawerVisibility -> {
                // Shows the rewards drawer with the chosen back strategy or hides it; see
                // setRewardsDrawerVisibility.
                setRewardsDrawerVisibility(action.isVisible, action.backStrategy)
            }
            is Action.TrackBitsPickerImpression -> {
                bitsPickerTracker.trackToggleBitsPicker(
                    action.isVisible, action.location, action.chatModeMetadata
                )
            }
            is Action.TrackRewardsDrawerImpression -> {
                communityPointsTracker.viewChannelPointsRewards(action.channel, action.chatModeMetadata)
            }
            is Action.TrackChatDrawerShow -> {
                // Sent as an analytics event; see trackChatDrawerShow.
                trackChatDrawerShow(action.chatroomType)
            }
            is Action.SendChatMessageThroughSubscriberMode ->
                communityPointsRewardsPresenter.sendChatMessageThroughSubscriberMode(
                    action.reward,
                    action.info,
                    action.enteredText,
                    action.chatModeMetadata
                )
            is Action.SendHighlightedChatMessage -> communityPointsRewardsPresenter.sendHighlightedChatMessage(
                action.reward,
                action.info,
                action.enteredText,
                action.chatModeMetadata
            )
            is Action.SendCustomRewardWithText -> communityPointsRewardsPresenter.sendCustomRewardWithText(
                action.reward,
                action.info,
                action.enteredText,
                action.chatModeMetadata
            )
        }
    }

    // Every drawer show or close is reported under the same event name; only the chatroom_type
    // value tells a show from a close.
    private fun trackChatDrawerShow(chatroomType: String) {
        analyticsTracker.trackEvent("chat_keyboard_show", mutableMapOf("chatroom_type" to chatroomType))
    }

    // The back strategy matters only when showing; hide takes no argument.
    private fun setRewardsDrawerVisibility(isVisible: Boolean,
                                           backStrategy: CommunityPointsRewardsBackStrategy) {
        if (isVisible) communityPointsRewardsPresenter.show(backStrategy)
        else communityPointsRewardsPresenter.hide()
    }
}
