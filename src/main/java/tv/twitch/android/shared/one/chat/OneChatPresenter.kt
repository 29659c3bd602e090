/*
 * Runs the overlay-chat layer shown over the landscape player. Every input becomes an Event pushed
 * into one StateMachine: theatre view state, stored position and first-run step, ban status, chat
 * rules and restrictions, channel points, bits visibility, child presenter events and view clicks.
 * processStateUpdates turns each Event into a new State plus Actions, and actionHandler carries
 * those Actions out on child presenters, preferences, trackers and shared updaters. Rendering maps
 * each State to a view state and skips repeats. Subscriptions made in init last as long as the
 * presenter, those made in attach end with the view, and one made in onActive ends when the
 * presenter goes inactive.
 */
package tv.twitch.android.shared.one.chat

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.chat.LandscapeChatMode
import tv.twitch.android.models.chat.OneChatFtueStep
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.chat.OneChatTooltip
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.PointGain
import tv.twitch.android.models.communitypoints.PointGainReason
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.chat.chatrules.ChatRulesPresenter
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.messages.refactor.data.ModNoticesProvider
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.pub.rules.ChatRulesRequest
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState
import tv.twitch.android.shared.community.points.models.CommunityPointsButtonState
import tv.twitch.android.shared.community.points.presenters.CommunityPointsButtonStateProvider
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBannerPresenter
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsBottomSheetDialogCoordinatorPresenter
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsDataFetcher
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsState
import tv.twitch.android.shared.messageinput.impl.chatrestrictions.ChatRestrictionsUtil
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.one.chat.OneChatViewDelegate.OneChatTooltipPosition
import tv.twitch.android.shared.one.chat.ftue.OneChatCommerceTooltipPresenter
import tv.twitch.android.shared.one.chat.ftue.OneChatFtueTracker
import tv.twitch.android.shared.one.chat.ftue.OneChatFtueTracker.OneChatFtueAction
import tv.twitch.android.shared.one.chat.ftue.OneChatFtueTracker.OneChatFtueCalloutType
import tv.twitch.android.shared.one.chat.ftue.OneChatTooltipPresenter
import tv.twitch.android.shared.one.chat.highlights.OneChatHighlightPillPresenter
import tv.twitch.android.shared.one.chat.messages.OneChatExpandedChatPresenter
import tv.twitch.android.shared.one.chat.messages.OneChatMessagePresenter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.subscriptions.button.TheatreFollowSubscribeButtonPresenter
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.OneChatRequest
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCoordinatorRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.draggable.DragState
import tv.twitch.android.shared.ui.elements.draggable.ViewDragEvent
import tv.twitch.android.util.safeSubscribe

/**
 * Most dependencies are kept as fields. cheerIconExperiment is read only once, in init, so the
 * cheer icon choice is fixed for the life of the presenter.
 */
class OneChatPresenter @Inject constructor(
    private val bitsSelectorVisibility: DataProvider<BitsSelectorVisibility>,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val chatRestrictionsBottomSheetPresenter: ChatRestrictionsBottomSheetDialogCoordinatorPresenter,
    private val chatRestrictionsDataFetcher: ChatRestrictionsDataFetcher,
    private val chatRestrictionsUtil: ChatRestrictionsUtil,
    private val chatRulesDataProvider: DataProvider<ChatRulesState>,
    private val chatRulesPresenter: ChatRulesPresenter,
    private val chatRulesEventDataProvider: DataProvider<ChatRulesEvent>,
    private val chatRulesRequestDataProvider: DataProvider<ChatRulesRequest>,
    private val communityPointsButtonStateProvider: CommunityPointsButtonStateProvider,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val modNoticesProvider: ModNoticesProvider,
    private val oneChatCommerceTooltipPresenter: OneChatCommerceTooltipPresenter,
    private val oneChatExperiment: OneChatExperiment,
    private val oneChatExpandedChatPresenter: OneChatExpandedChatPresenter,
    private val oneChatFtueTracker: OneChatFtueTracker,
    private val oneChatHighlightPillPresenter: OneChatHighlightPillPresenter,
    private val oneChatMessagePresenter: OneChatMessagePresenter,
    private val oneChatMessageRequest: DataUpdater<Any>,
    private val chatModeMetadataUpdater: DataUpdater<ChatModeMetadata>,
    private val oneChatRequestProvider: DataProvider<OneChatRequest>,
    private val oneChatRequestUpdater: DataUpdater<OneChatRequest>,
    private val oneChatEventProvider: DataProvider<OneChatEvent>,
    private val oneChatTooltipPresenter: OneChatTooltipPresenter,
    private val pageViewTracker: PageViewTracker,
    private val playerModeProvider: PlayerModeProvider,
    @Named("ScreenName") private val screenName: String,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val theatreCoordinatorRequestUpdater: DataUpdater<TheatreCoordinatorRequest>,
    private val theatreFollowSubscribeButtonPresenter: TheatreFollowSubscribeButtonPresenter,
    private val theatrePrefs: TheatreLayoutPreferences,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
    private val viewFactory: OneChatViewDelegateFactory,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>,
    private val experience: Experience.Helper,
    cheerIconExperiment: CheerIconExperiment
) : RxPresenter<OneChatPresenter.State, OneChatViewDelegate>() {

    // Inputs to the state machine. ViewEvent subclasses arrive from the view delegate's
    // eventObserver, which attach forwards unchanged. The remaining events are pushed by this
    // presenter's own observers and by observeOneChatRequests.
    sealed class Event : StateUpdateEvent {

        /**
         * Implements ViewDelegateEvent so the view delegate can emit these values straight into
         * stateMachine.pushEvent.
         */
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object PointsGainAnimationEnded : ViewEvent()
            data class DragEventReceived(val dragEvent: ViewDragEvent) : ViewEvent()
            /**
             * messageId comes either from the compact message presenter's click event or from the
             * view, and it is passed on to ShowExpandedChat and then to
             * oneChatExpandedChatPresenter.show.
             */
            data class OneChatClicked(val messageId: String?) : ViewEvent()
            object EmotesClicked : ViewEvent()
            object BitsClicked : ViewEvent()
            object MessageInputClicked : ViewEvent()
            object ChannelPointsClicked : ViewEvent()
            object ToggleChatClicked : ViewEvent()
            object ExpandedChatClicked : ViewEvent()
            object TooltipCtaClicked : ViewEvent()
            object TooltipDismissed : ViewEvent()
            object CalloutShowFtueClicked : ViewEvent()
            object CalloutNotNowClicked : ViewEvent()
            object CalloutDismissClicked : ViewEvent()
        }

        /**
         * Visibility events from the theatre view state streams. They are only observed while a
         * view is attached, so a detached presenter keeps the last values it saw.
         */
        data class ChannelMetadataVisibilityUpdated(val isVisible: Boolean) : Event()
        data class ChatDrawerVisibilityUpdated(val isVisible: Boolean) : Event()
        data class BitsOverlayVisibilityUpdated(val isVisible: Boolean) : Event()
        data class ChannelPointsButtonStateChanged(val state: CommunityPointsButtonState) : Event()
        data class OneChatMessageVisibilityUpdated(val isVisible: Boolean) : Event()
        data class OneChatPositionUpdated(val position: OneChatPosition) : Event()
        data class BannedStateChanged(val isUserBanned: Boolean) : Event()
        data class ChatRulesStateUpdated(val state: ChatRulesState) : Event()
        data class ChatRestrictionsStateUpdated(val state: ChatRestrictionsState) : Event()
        /**
         * Pushed only for ChatRulesRequest.ShowPrompt. The reducer answers with
         * ShowChatRules(null), which shows the rules without arming the keyboard-opening
         * follow-up.
         */
        data class ChatRulesRequestObserved(private val request: ChatRulesRequest) : Event()
        /**
         * showNewCheerIcon is copied from the presenter field at push time, so State holds it
         * alongside bits visibility.
         */
        data class BitsVisibilityChanged(
            val isVisible: Boolean,
            val showNewCheerIcon: Boolean
        ) : Event()

        /**
         * Carries the step read from the preferences observer. The reducer also schedules a
         * tooltip rebind for that step.
         */
        data class FtueStepUpdated(val ftueStep: OneChatFtueStep) : Event()
        data class SubsOrGiftSubsTooltipVisibilityChanged(val isVisible: Boolean) : Event()

        /**
         * Pushed from observeTheatreViewState only when the overlay hides for portrait, a
         * non-one-chat mode or visible channel metadata. It clears the expanded preference and
         * hides expanded chat.
         */
        object ResetPresenterState : Event()
        object SubOrGiftSubHighlightPillClicked : Event()
        /**
         * previousChatMode is stored in CalloutState.Visible, so "not now" can later restore that
         * mode.
         */
        data class ShowOneChatCallout(val previousChatMode: LandscapeChatMode) : Event()
        /**
         * Pushed only when the double-tap request reports the one-chat mode. It is tracked only
         * during the ChatModeExplanation step.
         */
        object VideoDoubleTapped : Event()
    }

    // Side effects returned by processStateUpdates. They are carried out in actionHandler, so the
    // reducer itself stays mostly free of side effects.
    sealed class Action : PresenterAction {
        data class ClaimChannelPoints(val model: ActiveClaimModel?) : Action()
        data class HandlePointsChange(val gain: PointGain) : Action()
        object HandlePointsGainAnimationEnded : Action()
        /**
         * A null messageId opens expanded chat without naming a message.
         */
        data class ShowExpandedChat(val messageId: String? = null) : Action()
        object HideExpandedChat : Action()
        /**
         * A non-null widget makes showChatRules wait for ChatRulesAccepted and then open the
         * message input. A null widget only shows the rules.
         */
        data class ShowChatRules(val widget: ChatWidget?) : Action()
        data class ShowChatRestrictions(val displayType: ChatRestrictionsDisplayType) : Action()
        data class ShowMessageInput(val widget: ChatWidget) : Action()
        /**
         * Restores the previous landscape chat mode and requests the try-later popup.
         */
        data class ShowTryLaterTooltip(val previousChatMode: LandscapeChatMode) : Action()
        /**
         * Starts and stops oneChatMessagePresenter's update loop. The loop is stopped while the
         * message is being dragged and started again when the drag ends.
         */
        object StartUpdateLoop : Action()
        object StopUpdateLoop : Action()
        data class SaveOneChatPosition(val position: OneChatPosition) : Action()
        object ShowBannedChatOverlay : Action()
        /**
         * The cell name is either "overlay" or "toggleButton" and becomes the last argument of the
         * tracking call.
         */
        data class TrackToggleChatButton(val toggleChatCellName: String, val isChatExpanded: Boolean) :
            Action()

        data class TrackDragPositionChanged(
            val previousPosition: OneChatPosition,
            val currentPosition: OneChatPosition
        ) : Action()

        data class TrackFtueAction(
            val calloutType: OneChatFtueTracker.OneChatFtueCalloutType,
            val action: OneChatFtueTracker.OneChatFtueAction
        ) : Action()

        /**
         * Rebinds the first-run tooltip for a step on the given side of the player. It is emitted
         * whenever the position or the step changes.
         */
        data class UpdateTooltipView(val step: OneChatFtueStep, val horizontalPosition: OneChatHorizontalPosition) :
            Action()

        data class UpdateFtueStepPreference(val step: OneChatFtueStep) : Action()
        object UpdateTapToCloseChatTooltipPreference : Action()
        data class UpdateFtueCalloutPreference(val hasSeenCallout: Boolean) : Action()
    }

    // isVisible is fixed by the subclass: false for Hidden and true for Visible. Visible also
    // keeps the chat mode that was active before the callout appeared.
    sealed class CalloutState(open val isVisible: Boolean) {
        object Hidden : CalloutState(isVisible = false)
        data class Visible(val previousChatMode: LandscapeChatMode) : CalloutState(isVisible = true)
    }

    // The whole UI model that createViewState projects for the view. updateOneChatPosition tells
    // the view whether to move the message to position. Drag events mostly set it false so the
    // view is not repositioned on every move. isChatExpandedPreference is the user's explicit
    // choice, kept separate from the expansion caused by the drawer.
    data class State(
        val isChatDrawerVisible: Boolean,
        val isChannelMetadataVisible: Boolean,
        val isBitsOverlayVisible: Boolean,
        val isBanned: Boolean,
        val isChatExpandedPreference: Boolean,
        val chatRestrictionsState: ChatRestrictionsState,
        val chatRulesState: ChatRulesState,
        val channelPointsButtonState: CommunityPointsButtonState,
        val isBitsButtonVisible: Boolean,
        val position: OneChatPosition,
        val isDraggingOneChatMessage: Boolean,
        val updateOneChatPosition: Boolean,
        val isOneChatMessageVisible: Boolean,
        val calloutState: CalloutState,
        val currentFtueStep: OneChatFtueStep,
        val currentTooltip: OneChatTooltip?,
        val isSubsOrGiftSubsTooltipVisible: Boolean,
        val showNewCheerIcon: Boolean,
    ) : PresenterState

    companion object {}

    // Only assigned in attach. It is used solely for the points gain animation, through a safe
    // call, so that action does nothing before the first attach.
    private var viewDelegate: OneChatViewDelegate? = null

    // The initial position and first-run step come from theatrePrefs when the presenter is built.
    // Later changes arrive through observeOneChatPosition and observeFtueSteps.
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(
            isChatDrawerVisible = false,
            isChannelMetadataVisible = false,
            isBitsOverlayVisible = false,
            isBanned = false,
            isChatExpandedPreference = false,
            chatRestrictionsState = ChatRestrictionsState(),
            chatRulesState = ChatRulesState.Uninitialized,
            channelPointsButtonState = CommunityPointsButtonState.Hidden,
            isBitsButtonVisible = false,
            position = theatrePrefs.getOneChatPosition(),
            isDraggingOneChatMessage = false,
            updateOneChatPosition = true,
            isOneChatMessageVisible = false,
            calloutState = CalloutState.Hidden,
            currentFtueStep = theatrePrefs.getOneChatCurrentFtueStep(),
            currentTooltip = null,
            isSubsOrGiftSubsTooltipVisible = false,
            showNewCheerIcon = false
        ),
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    // Holds the ChatRulesAccepted subscription made in showChatRules. The property delegate is
    // tied to DisposeOn.VIEW_DETACHED.
    private var chatRulesEventDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    // Set in init before observeBitsSelectorVisibility subscribes, so every BitsVisibilityChanged
    // event carries the final value.
    private var showNewCheerIcon = false

    init {
        // The state machine is registered first, so the observers subscribed below and their
        // pushed events have a machine to feed.
        registerStateMachine(stateMachine)
        this.registerWithContainer(viewFactory)
        // These child presenters are registered to receive this presenter's lifecycle events. Most
        // of them are also given views or containers in attach.
        this.registerInternalObjectForLifecycleEvents(
            chatRestrictionsBottomSheetPresenter,
            chatRulesPresenter,
            oneChatExpandedChatPresenter,
            oneChatHighlightPillPresenter,
            oneChatMessagePresenter,
            oneChatTooltipPresenter,
            oneChatCommerceTooltipPresenter
        )

        // Renders each State on the current delegate. The delegate and view state are paired
        // before distinctUntilChanged, so a repeated view state on the same delegate is not
        // rendered twice, while a new delegate still gets its first render.
        directSubscribe(
            viewAndStateObserver()
                .map { (delegate, state) ->
                    delegate to createViewState(state)
                }
                .distinctUntilChanged()
        ) { (delegate, viewState) ->
            delegate.render(viewState)
        }

        // Publishes the chat mode to other components. For example, landscape with a OneChat
        // preference and an expanded preference gives OneChatExpanded, and collapsing gives
        // OneChatCompact. distinctUntilChanged pushes only real mode changes.
        directSubscribe(
            Flowable.combineLatest(
                stateObserver().map { state -> state.isChatExpandedPreference },
                theatreViewStateProvider.dataObserver(),
                BiFunction { isOneChatExpanded: Boolean, theatreViewState: TheatreViewState ->
                    getChatMode(theatreViewState.chatViewModel.landscapeChatModePreference, isOneChatExpanded)
                }
            ).distinctUntilChanged()
        ) { chatMode -> chatModeMetadataUpdater.pushUpdate(chatMode) }

        // Must run before observeBitsSelectorVisibility, which reads showNewCheerIcon each time it
        // pushes an event.
        if (cheerIconExperiment.isInCheerIconExperiment()) {
            showNewCheerIcon = true
        }

        // Presenter-lifetime subscriptions. The view-bound streams (drawer, bits overlay,
        // metadata, rules state, mod notices) are started in attach instead.
        observeOneChatMessageClicks()
        observeOneChatPosition()
        observeTheatreViewState()
        observeBitsSelectorVisibility()
        observeChannelPointsButtonVisibility()
        observeFtueSteps()
        observeOneChatMessageVisibility()
        observeOneChatRequests()
        observeUserBannedStatus()
        observeChatRestrictionsState()
        observeChatRulesRequests()
        observeGiftSubsTooltipVisibility()
    }

    // The state machine's action handler. Each Action is mapped to exactly one side effect, and
    // ClaimChannelPoints with a null model does nothing.
    internal fun actionHandler(action: Action) {
        when (action) {
            is Action.ShowBannedChatOverlay -> theatreCoordinatorRequestUpdater.pushUpdate(
                TheatreCoordinatorRequest.ForceLandscapeModeChanged(LandscapeChatMode.Column)
            )
            is Action.ShowChatRules -> showChatRules(action.widget)
            is Action.ShowExpandedChat -> {
                // The compact message is hidden while the expanded transcript is shown.
                // HideExpandedChat reverses both steps in the same order.
                oneChatMessagePresenter.setHidden(true)
                oneChatExpandedChatPresenter.show(action.messageId)
            }
            is Action.HideExpandedChat -> {
                oneChatMessagePresenter.setHidden(false)
                oneChatExpandedChatPresenter.hide()
            }
            is Action.ShowChatRestrictions -> showChatRestrictions(action.displayType)
            is Action.ShowMessageInput -> {
                // The theatre is first forced into column chat, and then the widget is requested.
                // The input appears in column chat, not over the overlay.
                theatreCoordinatorRequestUpdater.pushUpdate(
                    TheatreCoordinatorRequest.ForceColumnChatForOneChatMessageInput
                )
                // The widget (emotes, bits, keyboard or rewards) is chosen by
                // getMessageInputAction from the clicked button.
                chatMessageInputRequestUpdater.pushUpdate(ChatMessageInputRequest.OpenChatWidget(action.widget))
            }
            is Action.ClaimChannelPoints -> action.model?.let { model ->
                communityPointsButtonStateProvider.handleClaim(model)
            }
            is Action.HandlePointsGainAnimationEnded -> communityPointsButtonStateProvider.onPointGainAnimationEnd()
            is Action.StartUpdateLoop -> oneChatMessagePresenter.startUpdateLoop()
            is Action.StopUpdateLoop -> oneChatMessagePresenter.stopUpdateLoop()
            is Action.SaveOneChatPosition -> theatrePrefs.setOneChatPosition(action.position)
            is Action.HandlePointsChange -> viewDelegate?.playPointsGainAnimation(action.gain)
            is Action.TrackToggleChatButton ->
                trackToggleChatButton(
                    cellName = action.toggleChatCellName,
                    isChatExpanded = action.isChatExpanded
                )
            is Action.TrackDragPositionChanged ->
                trackDragPositions(
                    previousPosition = action.previousPosition,
                    currentPosition = action.currentPosition
                )
            is Action.TrackFtueAction -> oneChatFtueTracker.trackFtueAction(action.calloutType, action.action)
            is Action.UpdateFtueStepPreference -> theatrePrefs.setOneChatCurrentFtueStep(action.step)
            is Action.UpdateTapToCloseChatTooltipPreference -> theatrePrefs.oneChatTapToCloseChatTooltipShown = true
            is Action.UpdateTooltipView ->
                oneChatTooltipPresenter.bindTooltip(action.step, action.horizontalPosition)
            is Action.UpdateFtueCalloutPreference ->
                theatrePrefs.oneChatEducationDialogShown = action.hasSeenCallout
            is Action.ShowTryLaterTooltip -> showTryLaterTooltip(action.previousChatMode)
        }
    }

    // distinctUntilChanged drops repeated selector values before BitsVisibilityChanged is pushed.
    private fun observeBitsSelectorVisibility() {
        directSubscribe(
            bitsSelectorVisibility
                .dataObserver()
                .distinctUntilChanged()
        ) { stateMachine.pushEvent(Event.BitsVisibilityChanged(it.isVisible, showNewCheerIcon)) }
    }

    // Only automod notices addressed to the user are shown, as a snackbar on the given delegate.
    // The subscription ends on view detach, and attach subscribes again for the new delegate.
    private fun observeUserModNotifications(delegate: OneChatViewDelegate) {
        directSubscribe(
            modNoticesProvider
                .userModerationNotificationsObserver()
                .ofType(ChatMessage.ModNotice.AutomodNotice::class.java),
            DisposeOn.VIEW_DETACHED
        ) { notice -> delegate.showAutomodSnackbar(notice.message) }
    }

    // Handles the general mod notice stream the same way as observeUserModNotifications, filtered
    // to AutomodNotice and bound to the current delegate until it detaches.
    private fun observeModNotices(delegate: OneChatViewDelegate) {
        directSubscribe(
            modNoticesProvider
                .modNoticeObserver()
                .ofType(ChatMessage.ModNotice.AutomodNotice::class.java),
            DisposeOn.VIEW_DETACHED
        ) { notice -> delegate.showAutomodSnackbar(notice.message) }
    }

    // Ban status is only stored here. It matters when the user taps an input button or the toggle,
    // which then show the banned overlay instead.
    private fun observeUserBannedStatus() {
        directSubscribe(chatPropertiesProvider.chatBannedStatus()) { isBanned ->
            stateMachine.pushEvent(Event.BannedStateChanged(isBanned))
        }
    }

    // Clicks on the compact message become OneChatClicked, which expands chat and may advance the
    // first-run flow.
    private fun observeOneChatMessageClicks() {
        directSubscribe(oneChatMessagePresenter.eventObserver) {
            stateMachine.pushEvent(Event.ViewEvent.OneChatClicked(it.messageId))
        }
    }

    private fun observeOneChatMessageVisibility() {
        directSubscribe(oneChatMessagePresenter.oneChatMessageVisibilityObserver()) { isVisible ->
            stateMachine.pushEvent(Event.OneChatMessageVisibilityUpdated(isVisible))
        }
    }

    // Chooses where, if anywhere, a tooltip is drawn. The checks run in priority order: a visible
    // callout suppresses all tooltips, then the commerce tooltip, then expanded chat, then
    // dragging, then the step alone. For example, expanded chat at step DragAndDropPrompt gives
    // null, because only the close-chat cases place a tooltip while expanded.
    private fun getTooltipPosition(state: State) =
        when {
            // The callout and the tooltip never show together. Returning null here also stops
            // trackFtueImpressions from counting an impression.
            state.calloutState is CalloutState.Visible -> null
            state.isSubsOrGiftSubsTooltipVisible -> OneChatTooltipPosition.BesideSubOrGiftButton
            // While expanded, only the tap-to-close hint is placed. It shows either as the
            // first-run step or as the one-off tooltip set after the first-run flow is complete.
            state.isChatExpandedPreference ->
                if (state.currentFtueStep == OneChatFtueStep.TapToCloseChat ||
                    state.currentTooltip == OneChatTooltip.TapToCloseChat
                ) {
                    OneChatTooltipPosition.AboveToggleButton
                } else null
            // While dragging, a tooltip shows only during the DragAndDropDuring step.
            state.isDraggingOneChatMessage ->
                if (state.currentFtueStep == OneChatFtueStep.DragAndDropDuring) {
                    OneChatTooltipPosition.TopOfOneChat
                } else null
            else ->
                when (state.currentFtueStep) {
                    // These two steps anchor to the top of the overlay whenever no higher-priority
                    // case matched.
                    OneChatFtueStep.ChatModeExplanation,
                    OneChatFtueStep.DragAndDropDuring -> OneChatTooltipPosition.TopOfOneChat
                    // Hints that point at the compact message need it on screen, so they are
                    // suppressed while it is hidden.
                    OneChatFtueStep.TapToExpandChat ->
                        if (state.isOneChatMessageVisible) OneChatTooltipPosition.BesideOneChatMessage else null
                    OneChatFtueStep.DragAndDropPrompt ->
                        if (state.isOneChatMessageVisible) OneChatTooltipPosition.AboveOneChatMessage else null
                    else -> null
                }
        }

    // Bound to the view, so drawer changes seen while no view is attached do not reach State.
    private fun observeChatDrawerVisibility() {
        directSubscribe(
            theatreViewStateProvider
                .dataObserver()
                .map { theatreViewState -> theatreViewState.isWidgetContainerVisible }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isDrawerVisible ->
            stateMachine.pushEvent(Event.ChatDrawerVisibilityUpdated(isDrawerVisible))
        }
    }

    // As with the drawer, this is view-bound. The reducer uses the overlay flag to hide expanded
    // chat while the bits overlay covers it.
    private fun observeBitsOverlayVisibility() {
        directSubscribe(
            theatreViewStateProvider
                .dataObserver()
                .map { theatreViewState -> theatreViewState.isBitsOverlayVisible }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isOverlayVisible ->
            stateMachine.pushEvent(Event.BitsOverlayVisibilityUpdated(isOverlayVisible))
        }
    }

    // isVisible in the view state is the inverse of this flag, so visible metadata hides the
    // overlay view.
    private fun observeChannelMetadataVisibility() {
        directSubscribe(
            theatreViewStateProvider
                .dataObserver()
                .map { theatreViewState -> theatreViewState.isChannelMetadataVisible }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isMetadataVisible ->
            stateMachine.pushEvent(Event.ChannelMetadataVisibilityUpdated(isMetadataVisible))
        }
    }

    // The stored position flows back into State. This keeps the position in step with writes made
    // through SaveOneChatPosition or elsewhere.
    private fun observeOneChatPosition() {
        directSubscribe(theatrePrefs.oneChatPositionObserver()) { position ->
            stateMachine.pushEvent(Event.OneChatPositionUpdated(position))
        }
    }

    // Each button state is forwarded. The reducer checks it for claim gains that should play the
    // points animation.
    private fun observeChannelPointsButtonVisibility() {
        directSubscribe(communityPointsButtonStateProvider.observeButtonState()) { state ->
            stateMachine.pushEvent(Event.ChannelPointsButtonStateChanged(state))
        }
    }

    // Portrait always reports ColumnChat, whatever the preference. In landscape, the preference
    // picks the mode, and only OneChat depends on the expanded flag.
    private fun getChatMode(mode: LandscapeChatMode, isOneChatExpanded: Boolean) =
        if (experience.isLandscape) {
            when (mode) {
                LandscapeChatMode.Hidden -> ChatModeMetadata.NoChat
                LandscapeChatMode.Column -> ChatModeMetadata.ColumnChat
                LandscapeChatMode.OneChat -> if (isOneChatExpanded) {
                    ChatModeMetadata.OneChatExpanded
                } else {
                    ChatModeMetadata.OneChatCompact
                }
            }
        } else {
            ChatModeMetadata.ColumnChat
        }

    // Shows the overlay only when all of these hold: landscape, a full-size player, no video ad,
    // one-chat mode and hidden channel metadata. Any other combination hides it.
    private fun observeTheatreViewState() {
        directSubscribe(
            Flowable.combineLatest(
                theatreAdsStateProvider.isVideoAdActive(),
                theatreViewStateProvider.dataObserver(),
                playerModeProvider.playerModeObserver(),
                Function3 { adVisible: Boolean, state: TheatreViewState, mode: PlayerMode ->
                    Triple(adVisible, state, mode)
                }
            )
        ) { (isAdBreakVisible, state, playerMode) ->
            if (!state.isPortrait && !playerMode.isMiniOrPipPlayerMode() && !isAdBreakVisible &&
                state.chatViewModel.isOneChatMode() && !state.isChannelMetadataVisible
            ) {
                // Shows the overlay through viewFactory.inflate.
                show()
            } else {
                // The state is reset only for layout reasons: portrait, a different mode or
                // visible metadata. An ad break or a mini or picture-in-picture player only hides
                // the view, so the expanded preference survives those.
                if (state.isPortrait ||
                    state.chatViewModel.landscapeChatModePreference != LandscapeChatMode.OneChat ||
                    state.isChannelMetadataVisible
                ) {
                    // The event is pushed before hide, so HideExpandedChat runs while the child
                    // presenters still have their views.
                    stateMachine.pushEvent(Event.ResetPresenterState)
                }
                hide()
            }
        }
    }

    // Decides what an input button does. The checks run in order: banned, then pending chat rules,
    // then a restrictions sheet, and only then the requested widget. For example, a banned user
    // who taps emotes gets the banned overlay even if rules are pending.
    private fun getMessageInputAction(state: State, widget: ChatWidget): Action {
        // The display type is computed from the current restrictions state before the checks. The
        // later checks use it only when the user is neither banned nor shown rules.
        val chatRestrictionsDisplayType =
            chatRestrictionsUtil.getNextDisplayType(
                state.chatRestrictionsState,
                null,
                true
            )

        return when {
            state.isBanned -> Action.ShowBannedChatOverlay
            state.chatRulesState.willShowRules -> Action.ShowChatRules(widget)
            chatRestrictionsUtil.shouldShowActionSheet(chatRestrictionsDisplayType) ->
                Action.ShowChatRestrictions(
                    chatRestrictionsDisplayType
                )
            else -> Action.ShowMessageInput(widget)
        }
    }

    // Reducer for every Event. It returns the new State plus the Actions to run. Most branches
    // read from updated, but a few read the original state. The two differ only in
    // updateOneChatPosition. Two branches touch outside objects directly: TooltipCtaClicked pushes
    // an overlay event, and a drag release reads the stored position.
    internal fun processStateUpdates(
        state: State,
        event: Event
    ): StateAndAction<State, Action> =
        // Drag events leave the view position out of date until the drag is released.
        state.copy(updateOneChatPosition = event !is Event.ViewEvent.DragEventReceived).let { updated ->

                when (event) {
                    is Event.ChannelMetadataVisibilityUpdated -> updated.copy(
                        isChannelMetadataVisible = event.isVisible
                    ).noAction()
                    is Event.ChatDrawerVisibilityUpdated -> updated.copy(
                        isChatDrawerVisible = event.isVisible
                    ).plus(
                        when {
                            // Once the user has chosen expanded chat, opening or closing the
                            // drawer leaves the transcript as it is.
                            state.isChatExpandedPreference -> null
                            // Otherwise the transcript follows the drawer: it opens with the
                            // drawer and closes with it.
                            event.isVisible -> Action.ShowExpandedChat()
                            else -> Action.HideExpandedChat
                        }
                    )
                    is Event.BitsOverlayVisibilityUpdated -> updated.copy(
                        isBitsOverlayVisible = event.isVisible
                    ).plus(
                        when {
                            // Bits overlay changes matter only while the drawer is open. The
                            // overlay hides the transcript, and closing the overlay brings the
                            // transcript back.
                            updated.isChatDrawerVisible.not() -> null
                            event.isVisible -> Action.HideExpandedChat
                            else -> Action.ShowExpandedChat()
                        }
                    )

                    is Event.ChannelPointsButtonStateChanged -> {
                        (event.state as? CommunityPointsButtonState.Enabled)
                            ?.pointsChangedContainer.let { container ->
                                updated.copy(channelPointsButtonState = event.state).plus(
                                    container?.pointGain?.let { gain ->
                                        if (gain.reasonCode == PointGainReason.CLAIM) {
                                            // Only gains with reason CLAIM play the animation.
                                            // Other gains update the button state without any
                                            // action.
                                            Action.HandlePointsChange(gain)
                                        } else null
                                    }
                                )
                            }
                    }
                    is Event.BitsVisibilityChanged -> updated.copy(isBitsButtonVisible = event.isVisible, showNewCheerIcon = event.showNewCheerIcon).noAction()
                    is Event.OneChatPositionUpdated -> updated.copy(
                        position = event.position
                    ).plus(
                        Action.UpdateTooltipView(
                            updated.currentFtueStep,
                            event.position.horizontalPosition
                        )
                    )
                    is Event.OneChatMessageVisibilityUpdated ->
                        updated.copy(isOneChatMessageVisible = event.isVisible).noAction()

                    is Event.BannedStateChanged ->
                        updated.copy(isBanned = event.isUserBanned).noAction()
                    is Event.FtueStepUpdated -> updated.copy(
                        currentFtueStep = event.ftueStep
                    ).plus(
                        Action.UpdateTooltipView(
                            event.ftueStep,
                            updated.position.horizontalPosition
                        )
                    )
                    is Event.ResetPresenterState ->
                        updated.copy(
                            isChatExpandedPreference = false
                        ).plus(Action.HideExpandedChat)
                    is Event.ChatRestrictionsStateUpdated -> updated.copy(chatRestrictionsState = event.state).noAction()
                    is Event.ChatRulesStateUpdated -> updated.copy(chatRulesState = event.state).noAction()
                    is Event.ChatRulesRequestObserved ->
                        updated.plus(Action.ShowChatRules(null))
                    is Event.SubsOrGiftSubsTooltipVisibilityChanged -> updated.copy(isSubsOrGiftSubsTooltipVisible = event.isVisible).noAction()
                    is Event.SubOrGiftSubHighlightPillClicked -> updated.copy(isChatExpandedPreference = true).plus(Action.ShowExpandedChat())

                    is Event.ShowOneChatCallout -> updated.copy(calloutState = CalloutState.Visible(event.previousChatMode)).noAction()
                    is Event.VideoDoubleTapped ->
                        updated.plus(Action.TrackFtueAction(
                            calloutType = OneChatFtueCalloutType.DoubleTapChatTooltip,
                            action = OneChatFtueAction.Followed
                        ).takeIf {
                            // The double tap counts as following the tooltip only at the
                            // explanation step. At other steps takeIf gives null and nothing is
                            // tracked.
                            updated.currentFtueStep == OneChatFtueStep.ChatModeExplanation
                        })

                    is Event.ViewEvent.PointsGainAnimationEnded ->
                        updated.plus(Action.HandlePointsGainAnimationEnded)
                    is Event.ViewEvent.DragEventReceived ->
                        when (val dragEvent = event.dragEvent) {
                            is ViewDragEvent.OnChildViewReleased -> {
                                // On release, the final percentages become a stored position. For
                                // example, top 40 and left 70 give vertical 40 on the Right side.
                                val updatedPosition = getUpdatedOneChatPosition(
                                    dragEvent.topPositionPercent,
                                    dragEvent.leftPositionPercent
                                )
                                // Releasing the drag completes the first-run flow only if the step
                                // was DragAndDropDuring.
                                val updatedFtueStep =
                                    OneChatFtueStep.FtueComplete.takeIf {
                                        state.currentFtueStep == OneChatFtueStep.DragAndDropDuring
                                    }

                                // The previous position for tracking is read from theatrePrefs,
                                // not from State. During the drag, OnPositionChanged has already
                                // moved state.position. The read happens in the reducer, before
                                // actionHandler runs SaveOneChatPosition, so it still gives the
                                // position from before the drag. Actions run in order: save,
                                // restart the loop, maybe store the step, then track.
                                updated.copy(
                                    position = updatedPosition,
                                    isDraggingOneChatMessage = false,
                                    // Explicitly set that we should update one chat,
                                    // since the initial copy for a drag event
                                    // sets updateOneChatPosition to false
                                    updateOneChatPosition = true,
                                    currentFtueStep = updatedFtueStep ?: state.currentFtueStep
                                ).plus(Action.SaveOneChatPosition(updatedPosition))
                                    .plus(Action.StartUpdateLoop)
                                    .plus(updatedFtueStep?.let { Action.UpdateFtueStepPreference(it) })
                                    .plus(Action.TrackDragPositionChanged(theatrePrefs.getOneChatPosition(), updatedPosition))
                            }
                            is ViewDragEvent.OnDragStateChanged -> {
                                // Starting a drag while at the DragAndDropPrompt step moves the
                                // flow to DragAndDropDuring, which is stored and tracked as
                                // followed.
                                val updatedFtueStep =
                                    OneChatFtueStep.DragAndDropDuring.takeIf {
                                        dragEvent.newDragState == DragState.DRAGGING &&
                                                state.currentFtueStep == OneChatFtueStep.DragAndDropPrompt
                                    }

                                // Only DRAGGING counts as dragging. Any other new drag state
                                // clears the flag and restarts the update loop.
                                updated.copy(
                                    isDraggingOneChatMessage = dragEvent.newDragState == DragState.DRAGGING,
                                    currentFtueStep = updatedFtueStep ?: state.currentFtueStep
                                ).plus(if (dragEvent.newDragState == DragState.DRAGGING) {
                                    // The message content is frozen while the user drags it.
                                    Action.StopUpdateLoop
                                } else {
                                    Action.StartUpdateLoop
                                })
                                    .plus(updatedFtueStep?.let { Action.UpdateFtueStepPreference(it) })
                                    .plus(updatedFtueStep?.let {
                                        // Emitted only alongside the step change, so a drag with
                                        // no prompt showing is not tracked.
                                        Action.TrackFtueAction(
                                            OneChatFtueCalloutType.DragAndDropTooltip,
                                            OneChatFtueAction.Followed
                                        )
                                    })
                            }
                            is ViewDragEvent.OnPositionChanged -> {
                                // Intermediate moves update position, but updateOneChatPosition is
                                // true only if the side changes. For example, left 30 to 45 stays
                                // Left and the view is not told to reposition, while 30 to 60
                                // flips to Right and is.
                                val updatedPosition = getUpdatedOneChatPosition(
                                    dragEvent.topPositionPercent,
                                    dragEvent.leftPositionPercent
                                )

                                updated.copy(
                                    position = updatedPosition,
                                    updateOneChatPosition =
                                    updated.position.horizontalPosition != updatedPosition.horizontalPosition
                                ).noAction()
                            }
                        }
                    is Event.ViewEvent.OneChatClicked -> {
                        // Optional outputs filled in by the step checks below. Anything left null
                        // is dropped before the actions are returned.
                        var newFtueStep: OneChatFtueStep? = null
                        var actions = emptyList<Action>()
                        var ftueTrackingAction: Action.TrackFtueAction? = null
                        var tooltipView: Action.UpdateTooltipView? = null
                        var updateTooltip: OneChatTooltip? = null

                        // The expand hint has been followed. The flow moves to TapToCloseChat, and
                        // the one-off close tooltip is marked as shown so it cannot repeat later.
                        if (updated.currentFtueStep == OneChatFtueStep.TapToExpandChat) {
                            newFtueStep = OneChatFtueStep.TapToCloseChat
                            actions = listOf(
                                Action.UpdateFtueStepPreference(newFtueStep),
                                Action.UpdateTapToCloseChatTooltipPreference
                            )
                            // The followed action is tracked only when the expand hint was the
                            // active step.
                            ftueTrackingAction = Action.TrackFtueAction(
                                OneChatFtueCalloutType.ExpandChatTooltip,
                                OneChatFtueAction.Followed
                            )
                        } else if (updated.currentFtueStep == OneChatFtueStep.FtueComplete) {
                            // After the first-run flow is complete, the close-chat tooltip is
                            // shown once. The preference is set at the same time, so later clicks
                            // skip this branch.
                            if (theatrePrefs.oneChatTapToCloseChatTooltipShown.not()) {
                                actions = listOf(Action.UpdateTapToCloseChatTooltipPreference)
                                tooltipView = Action.UpdateTooltipView(
                                    OneChatFtueStep.TapToCloseChat,
                                    updated.position.horizontalPosition
                                )

                                // Setting currentTooltip lets getTooltipPosition place the close
                                // hint even though the step is FtueComplete.
                                updateTooltip = OneChatTooltip.TapToCloseChat
                            }
                        }

                        // A click always expands chat. The step and tooltip change only if a
                        // branch above set them.
                        val updatedState = updated.copy(
                            isChatExpandedPreference = true,
                            currentFtueStep = newFtueStep ?: updated.currentFtueStep,
                            currentTooltip = updateTooltip ?: updated.currentTooltip
                        )

                        // Expanded chat is shown first, then the toggle is tracked, then the
                        // optional tooltip and tracking actions, then the preference writes.
                        // filterNotNull removes the optional actions that were not set.
                        updatedState.plus(
                            listOf(
                                Action.ShowExpandedChat(event.messageId),
                                Action.TrackToggleChatButton("overlay", true),
                                tooltipView,
                                ftueTrackingAction
                            ).plus(actions)
                                .filterNotNull()
                        )
                    }
                    is Event.ViewEvent.EmotesClicked ->
                        updated.plus(getMessageInputAction(state, widget = ChatWidget.Emotes))
                    is Event.ViewEvent.BitsClicked ->
                        updated.plus(getMessageInputAction(state, widget = ChatWidget.Bits))
                    is Event.ViewEvent.MessageInputClicked ->
                        updated.plus(getMessageInputAction(state, widget = ChatWidget.Keyboard))
                    is Event.ViewEvent.ChannelPointsClicked -> when (val channelPointsButtonState = state.channelPointsButtonState) {
                        is CommunityPointsButtonState.Enabled ->
                            if (null != channelPointsButtonState.claim) {
                                // A pending claim takes priority. The tap claims the points
                                // instead of opening the rewards widget.
                                updated.plus(Action.ClaimChannelPoints(channelPointsButtonState.claim))
                            } else {
                                // Without a claim, the tap opens rewards through the same ban,
                                // rules and restrictions checks as the other input buttons.
                                updated.plus(getMessageInputAction(state, widget = ChatWidget.CommunityPointsRewards))
                            }
                        is CommunityPointsButtonState.Disabled,
                        is CommunityPointsButtonState.Hidden -> updated.noAction()
                    }
                    is Event.ViewEvent.ToggleChatClicked -> {
                        // Closing chat during TapToCloseChat moves the flow on to
                        // DragAndDropPrompt. Opening it, or any other step, keeps the step
                        // unchanged.
                        val newFtueStep = if (updated.isChatExpandedPreference &&
                            updated.currentFtueStep == OneChatFtueStep.TapToCloseChat) {
                            OneChatFtueStep.DragAndDropPrompt
                        } else {
                            updated.currentFtueStep
                        }
                        // A banned user cannot toggle. The step still advances and the banned
                        // overlay is shown instead.
                        val toggled = if (updated.isBanned) {
                            updated.copy(currentFtueStep = newFtueStep)
                                .plus(Action.ShowBannedChatOverlay)
                        } else {
                            // Flips the expanded preference and clears a one-off close tooltip.
                            // The Show or Hide action and the tracked value both follow the new
                            // value.
                            updated.copy(
                                isChatExpandedPreference = !updated.isChatExpandedPreference,
                                currentFtueStep = newFtueStep,
                                currentTooltip = if (updated.currentTooltip ==
                                    OneChatTooltip.TapToCloseChat) null else updated.currentTooltip
                            ).plus(
                                if (updated.isChatExpandedPreference) Action.HideExpandedChat
                                else Action.ShowExpandedChat()
                            ).plus(
                                Action.TrackToggleChatButton("toggleButton", !updated.isChatExpandedPreference)
                            )
                        }
                        // The step preference is written on every toggle, even when newFtueStep
                        // equals the current step.
                        toggled.plus(Action.UpdateFtueStepPreference(newFtueStep))
                    }
                    is Event.ViewEvent.ExpandedChatClicked ->
                        updated.copy(isChatExpandedPreference = false)
                            .plus(Action.HideExpandedChat)
                            .plus(Action.TrackToggleChatButton("overlay", false))
                    is Event.ViewEvent.CalloutShowFtueClicked ->
                        updated.copy(
                            calloutState = CalloutState.Hidden,
                            currentFtueStep = OneChatFtueStep.ChatModeExplanation,
                        )
                            .plus(Action.UpdateFtueCalloutPreference(hasSeenCallout = true))
                            .plus(Action.UpdateFtueStepPreference(OneChatFtueStep.ChatModeExplanation))
                            .plus(Action.TrackFtueAction(OneChatFtueCalloutType.StartCallout, OneChatFtueAction.Followed))
                    is Event.ViewEvent.CalloutDismissClicked ->
                        updated.copy(
                            calloutState = CalloutState.Hidden,
                            currentFtueStep = OneChatFtueStep.FtueComplete,
                        )
                            .plus(Action.UpdateFtueStepPreference(OneChatFtueStep.FtueComplete))
                            .plus(Action.UpdateFtueCalloutPreference(hasSeenCallout = true))
                            .plus(Action.TrackFtueAction(OneChatFtueCalloutType.StartCallout, OneChatFtueAction.Dismissed))
                    is Event.ViewEvent.CalloutNotNowClicked ->
                        updated.copy(
                            calloutState = CalloutState.Hidden,
                            currentFtueStep = OneChatFtueStep.FtueComplete,
                        )
                            .plus(Action.UpdateFtueStepPreference(OneChatFtueStep.FtueComplete))
                            .plus(Action.UpdateFtueCalloutPreference(hasSeenCallout = true))
                            .plus(Action.TrackFtueAction(OneChatFtueCalloutType.StartCallout, OneChatFtueAction.Dismissed))
                            .plus(
                                when (val calloutState = updated.calloutState) {
                                    is CalloutState.Hidden -> null
                                    is CalloutState.Visible -> Action.ShowTryLaterTooltip(calloutState.previousChatMode)
                                }
                            )
                    is Event.ViewEvent.TooltipCtaClicked -> {
                        // Only the explanation tooltip has a call to action. It opens stream
                        // settings by pushing to overlayEventUpdater directly from the reducer.
                        when (updated.currentFtueStep) {
                            OneChatFtueStep.ChatModeExplanation -> overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.StreamSettingsClicked)
                            else -> Unit
                        }
                        // The CTA changes no state, and the step stays as it is until the tooltip
                        // is dismissed.
                        updated.noAction()
                    }
                    is Event.ViewEvent.TooltipDismissed -> {
                        // The dismiss tracking value is null for steps with no tracked callout.
                        val calloutType = getCalloutType(updated.currentFtueStep)

                        val ftueTrackingAction = calloutType?.let {
                            Action.TrackFtueAction(calloutType, OneChatFtueAction.Dismissed)
                        }
                        // Any non-null currentTooltip, including the one-off close tooltip, takes
                        // this branch. Dismissing it only clears the tooltip: the step is not
                        // advanced and nothing is tracked.
                        val isCommerceTooltipDisplayed = updated.currentTooltip != null

                        if (isCommerceTooltipDisplayed) {
                            updated.copy(currentTooltip = null)
                                .noAction()
                        } else {
                            // Dismissing a first-run tooltip moves the flow to its next stage. For
                            // example, ChatModeExplanation goes to TapToExpandChat, and the expand
                            // or close hints go to DragAndDropPrompt. NotStarted stays as it is.
                            val updatedFtueStep =
                                when (updated.currentFtueStep) {
                                    OneChatFtueStep.ChatModeExplanation -> OneChatFtueStep.TapToExpandChat
                                    OneChatFtueStep.DragAndDropDuring,
                                    OneChatFtueStep.DragAndDropPrompt,
                                    OneChatFtueStep.FtueComplete -> OneChatFtueStep.FtueComplete
                                    OneChatFtueStep.TapToCloseChat,
                                    OneChatFtueStep.TapToExpandChat -> OneChatFtueStep.DragAndDropPrompt
                                    OneChatFtueStep.NotStarted -> OneChatFtueStep.NotStarted
                                }
                            // The commerce tooltip flag is also cleared, so a dismissal hides that
                            // tooltip as well as the step's tooltip.
                            updated.copy(
                                currentFtueStep = updatedFtueStep,
                                isSubsOrGiftSubsTooltipVisible = false
                            )
                                .plus(Action.UpdateFtueStepPreference(updatedFtueStep))
                                .plus(ftueTrackingAction)
                        }
                    }
                }
            }

    // Builds the view's state from State. The chat is shown expanded if the user chose it or if
    // the drawer is open without the bits overlay on top. For example, drawer open plus bits
    // overlay visible with no preference renders collapsed.
    private fun createViewState(state: State) =
        OneChatViewDelegate.State(
            isVisible = !state.isChannelMetadataVisible,
            isMessageInputVisible = state.isChatDrawerVisible,
            isChatExpanded = state.isChatExpandedPreference ||
                    (state.isChatDrawerVisible && !state.isBitsOverlayVisible),
            channelPointsButtonState = state.channelPointsButtonState,
            isBitsButtonVisible = state.isBitsButtonVisible,
            oneChatPosition = state.position,
            isDraggableAreasVisible = state.isDraggingOneChatMessage,
            updateOneChatViewPosition = state.updateOneChatPosition,
            isCalloutVisible = state.calloutState.isVisible,
            oneChatTooltipPosition = getTooltipPosition(state),
            showNewCheerIcon = state.showNewCheerIcon
        )

    // Only the vertical value is kept as a percentage. The horizontal value snaps to a side at 50:
    // for example, 49 gives Left and 50 gives Right.
    private fun getUpdatedOneChatPosition(
        topPositionPercent: Int,
        leftPositionPercent: Int
    ) = OneChatPosition(
        verticalPosition = topPositionPercent,
        horizontalPosition = if (leftPositionPercent < 50) {
            OneChatHorizontalPosition.Left
        } else {
            OneChatHorizontalPosition.Right
        }
    )

    // The overlay is shown only by inflating the view factory. Calls come from
    // observeTheatreViewState and from outside callers.
    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }

    // Reports a drag interaction on the player settings surface with the given event type and
    // position value.
    private fun trackDragPosition(eventType: String, position: String) {
        pageViewTracker.uiInteraction(
            screenName,
            "drag",
            "player_settings",
            eventType,
            position
        )
    }

    // Each axis is reported only if it changed. The vertical value is reported as 100 minus the
    // stored top percentage: for example, a top of 30 is sent as "70". The side is sent as its
    // trackingString.
    private fun trackDragPositions(previousPosition: OneChatPosition, currentPosition: OneChatPosition) {
        if (previousPosition.verticalPosition != currentPosition.verticalPosition) {
            trackDragPosition("one_chat_drag_vertical_offset", (100 - currentPosition.verticalPosition).toString())
        }
        if (previousPosition.horizontalPosition != currentPosition.horizontalPosition) {
            trackDragPosition("one_chat_drag_horizontal", currentPosition.horizontalPosition.trackingString)
        }
    }

    // The event name follows the new expanded state: "show" when expanding and "hide" when
    // collapsing.
    private fun trackToggleChatButton(cellName: String, isChatExpanded: Boolean) {
        pageViewTracker.uiInteraction(
            screenName,
            "tap",
            "player_settings",
            if (isChatExpanded) "one_chat_transcript_show" else "one_chat_transcript_hide",
            cellName
        )
    }

    // Steps written by UpdateFtueStepPreference or elsewhere come back as FtueStepUpdated, which
    // also rebinds the tooltip.
    private fun observeFtueSteps() {
        directSubscribe(theatrePrefs.oneChatFtueStepObserver()) { step ->
            stateMachine.pushEvent(Event.FtueStepUpdated(step))
        }
    }

    // Counts a tooltip impression when the pair (step, tooltip visible) changes to visible.
    // Re-rendering the same step does not count again. The subscription is view-scoped, so a new
    // attach with the tooltip showing counts afresh.
    private fun trackFtueImpressions() {
        directSubscribe(
            viewAndStateObserver()
                .map { (_, state) ->
                    state.currentFtueStep to (getTooltipPosition(state) != null)
                }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { (step, isTooltipVisible) ->
            if (isTooltipVisible) {
                // Steps with no callout type, such as TapToCloseChat or DragAndDropDuring, are
                // never counted here.
                getCalloutType(step)?.let {
                    oneChatFtueTracker.trackFtueImpression(it)
                }
            }
        }
    }

    // Maps a step to its tracked callout. Only the explanation, drag prompt and expand hint steps
    // have one.
    private fun getCalloutType(step: OneChatFtueStep) =
        when (step) {
            OneChatFtueStep.ChatModeExplanation -> OneChatFtueCalloutType.DoubleTapChatTooltip
            OneChatFtueStep.DragAndDropPrompt -> OneChatFtueCalloutType.DragAndDropTooltip
            OneChatFtueStep.TapToExpandChat -> OneChatFtueCalloutType.ExpandChatTooltip
            OneChatFtueStep.NotStarted,
            OneChatFtueStep.DragAndDropDuring,
            OneChatFtueStep.TapToCloseChat,
            OneChatFtueStep.FtueComplete -> null
        }

    // The experiment is checked once, at construction. When it is off, callout and double-tap
    // requests are never observed. Only elements of type OneChatRequest.Overlay reach the when.
    private fun observeOneChatRequests() {
        if (oneChatExperiment.isEnabled()) {
            directSubscribe(
                oneChatRequestProvider
                    .dataObserver()
                    .ofType(OneChatRequest.Overlay::class.java)
            ) { request ->
                when (request) {
                    is OneChatRequest.Overlay.ShowOneChatCallout -> {
                        // The impression is tracked as soon as the request arrives, before the
                        // state machine shows the callout.
                        oneChatFtueTracker.trackFtueImpression(OneChatFtueCalloutType.StartCallout)
                        stateMachine.pushEvent(Event.ShowOneChatCallout(request.previousChatMode))
                    }
                    is OneChatRequest.MaybeTrackOnVideoDoubleTap -> {
                        // Double taps in other chat modes are ignored.
                        if (request.chatMode == LandscapeChatMode.OneChat) {
                            stateMachine.pushEvent(Event.VideoDoubleTapped)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    // The previous landscape mode is restored first, and then the try-later popup is requested on
    // the shared one-chat request stream.
    private fun showTryLaterTooltip(previousChatMode: LandscapeChatMode) {
        theatreCoordinatorRequestUpdater.pushUpdate(
            TheatreCoordinatorRequest.ForceLandscapeModeChanged(previousChatMode)
        )
        oneChatRequestUpdater.pushUpdate(
            OneChatRequest.Popup.ShowTryLaterTooltip
        )
    }

    // super.attach comes first, then the delegate is stored, then child presenters get their
    // containers and views. View-scoped subscriptions follow, and they end on detach, so each
    // attach starts them again for the new delegate.
    override fun attach(viewDelegate: OneChatViewDelegate) {
        super.attach(viewDelegate)
        this.viewDelegate = viewDelegate
        oneChatExpandedChatPresenter.setViewDelegateContainer(viewDelegate.oneChatExpandedContainer)
        oneChatHighlightPillPresenter.setViewDelegateContainer(viewDelegate.oneChatHighlightPillContainer)
        // The highlight pill gets its container first, then it is inflated if needed.
        oneChatHighlightPillPresenter.inflateViewDelegateFactoryIfNeeded()
        oneChatMessagePresenter.attach(viewDelegate.oneChatMessage)
        oneChatTooltipPresenter.attach(viewDelegate.tooltipViewDelegate)
        // Both tooltip presenters share the same tooltip view delegate. The commerce one attaches
        // only when the sub or gift-sub experiment is enabled.
        if (meowSubsExperiment.meowSubsOrGiftSubsEnabled()) {
            oneChatCommerceTooltipPresenter.attach(viewDelegate.tooltipViewDelegate)
        }
        theatreFollowSubscribeButtonPresenter.attachOneChatContainer(viewDelegate.oneChatFollowSubButtonContainer)

        // View events are already Event subclasses, so they go straight into the state machine.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(it)
        }
        // Of the expanded transcript's events, only a chat click is handled. It collapses chat the
        // same way as ExpandedChatClicked.
        directSubscribe(oneChatExpandedChatPresenter.expandedChatEvents, DisposeOn.VIEW_DETACHED) {
            when (it) {
                is ChatMessagesViewDelegate.Event.ChatClicked ->
                    stateMachine.pushEvent(Event.ViewEvent.ExpandedChatClicked)
                is ChatMessagesViewDelegate.Event.OnScrolled -> Unit
                else -> Unit
            }
        }

        // These streams need a view or only matter on screen, so they are started per attach
        // rather than in init.
        observeChatRulesChanges()
        observeModNotices(viewDelegate)
        observeUserModNotifications(viewDelegate)
        trackFtueImpressions()
        observeChannelMetadataVisibility()
        observeChatDrawerVisibility()
        observeBitsOverlayVisibility()
    }

    // The commerce pill subscription uses DisposeOn.INACTIVE, so each activation subscribes again.
    override fun onActive() {
        super.onActive()
        if (meowSubsExperiment.meowSubsOrGiftSubsEnabled()) {
            observeOneChatEventRequests()
        }
    }

    // Expanding the commerce highlight pill is treated like a user choice to expand chat.
    private fun observeOneChatEventRequests() {
        directSubscribe(
            oneChatEventProvider
                .dataObserver()
                .filter { it is OneChatEvent.CommerceHighlightPillExpanded },
            DisposeOn.INACTIVE
        ) {
            // The reducer sets the expanded preference and shows expanded chat.
            stateMachine.pushEvent(Event.SubOrGiftSubHighlightPillClicked)
        }
    }

    // The commerce presenter's boolean decides the tooltip flag. getTooltipPosition gives that
    // flag priority over first-run steps.
    private fun observeGiftSubsTooltipVisibility() {
        directSubscribe(oneChatCommerceTooltipPresenter.shouldShowCommerceTooltip()) { showCommerceTooltip ->
            stateMachine.pushEvent(Event.SubsOrGiftSubsTooltipVisibilityChanged(showCommerceTooltip))
        }
    }

    // The rules presenter receives the bottom sheet through this call.
    fun registerBottomSheet(bottomSheet: BottomSheetBehaviorViewDelegate) {
        chatRulesPresenter.registerBottomSheet(bottomSheet)
    }

    // The bottom sheet presenter gets each state before the event is pushed, so a
    // ShowChatRestrictions action produced by the reducer finds the sheet already up to date.
    private fun observeChatRestrictionsState() {
        directSubscribe(chatRestrictionsDataFetcher.observeChatInputModelChanges()) { restrictionState ->
            chatRestrictionsBottomSheetPresenter.updateChatRestrictionsState(restrictionState)
            stateMachine.pushEvent(Event.ChatRestrictionsStateUpdated(restrictionState))
        }
    }

    // View-scoped, like the other view-bound streams. willShowRules from this state gates input
    // buttons in getMessageInputAction.
    private fun observeChatRulesChanges() {
        directSubscribe(chatRulesDataProvider.dataObserver(), DisposeOn.VIEW_DETACHED) { state ->
            stateMachine.pushEvent(Event.ChatRulesStateUpdated(state))
        }
    }

    // Requests are read through onActiveAndAttachedObservable with switchMapFlowable. Only
    // ShowPrompt becomes an event, and other request values are ignored.
    private fun observeChatRulesRequests() {
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(chatRulesRequestDataProvider.dataObserver())
        ) { request ->
            if (request == ChatRulesRequest.ShowPrompt) {
                stateMachine.pushEvent(Event.ChatRulesRequestObserved(request))
            }
        }
    }

    // Display types listed in noActionSheetRestrictions never open the sheet, even when
    // getMessageInputAction picked them.
    private fun showChatRestrictions(chatRestrictionsDisplayType: ChatRestrictionsDisplayType) {
        if (ChatRestrictionsBannerPresenter.noActionSheetRestrictions.contains(chatRestrictionsDisplayType)) return
        chatRestrictionsBottomSheetPresenter.show(chatRestrictionsDisplayType)
    }

    // Shows the rules. When a widget is given, it also arranges for the input to open once the
    // rules are accepted.
    private fun showChatRules(chatWidget: ChatWidget?) {
        chatRulesPresenter.onChatClicked()
        // The property is reset first, so a call without a widget leaves no keyboard-opening
        // subscription stored from an earlier call.
        chatRulesEventDisposable = null
        chatWidget?.let {
            // Listens for acceptance only, so declining or ignoring the rules never opens the
            // input.
            chatRulesEventDisposable = chatRulesEventDataProvider
                .dataObserver()
                .ofType(ChatRulesEvent.ChatRulesAccepted::class.java)
                .safeSubscribe(
                    {
                        // On acceptance, the theatre is forced into column chat and then the
                        // keyboard is opened and focused. This matches the two-step order of
                        // ShowMessageInput.
                        theatreCoordinatorRequestUpdater.pushUpdate(
                            TheatreCoordinatorRequest.ForceColumnChatForOneChatMessageInput
                        )
                        chatMessageInputRequestUpdater.pushUpdate(
                            ChatMessageInputRequest.OpenKeyboardAndFocus()
                        )
                    }
                )
        }
    }
}
