/*
 * Builds a chat header showing a chat title, a leaderboard button, an extensions entry point and a
 * follow/subscribe button, by turning every input into an event for one state machine. Broadcaster
 * info, extension fetch results, leaderboard header state, the visibility calculator,
 * combined-chat sessions, subscribe button status, view clicks, configuration changes and the
 * public setters each push an Event. The machine stays Initialized until channel info arrives,
 * then moves between Bound.Visible and Bound.Hidden; Visible holds a ChatHeaderUiModel that is
 * recomputed whenever its inputs change. Transitions emit actions that inflate or detach the view,
 * publish ChatHeaderEvents and, through a separate subscription, attach the extension entry point
 * to the current view delegate.
 */
package tv.twitch.android.shared.chat.chatheader

import android.content.Context
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.helpers.CombinedChatExperiment
import tv.twitch.android.provider.experiments.helpers.SubsCtaLeaderboardExperiment
import tv.twitch.android.shared.chat.observables.ChatConnectionController
import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent
import tv.twitch.android.shared.combinedchat.CombinedChatDataSource
import tv.twitch.android.shared.combinedchat.CombinedChatSessionState
import tv.twitch.android.shared.extensions.ExtensionsFetcher
import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter
import tv.twitch.android.shared.extensions.NetworkState
import tv.twitch.android.shared.leaderboards.model.LeaderboardButtonViewState
import tv.twitch.android.shared.leaderboards.model.LeaderboardHeaderState
import tv.twitch.android.shared.subscriptions.ExtendedSubButtonState
import tv.twitch.android.shared.subscriptions.button.TheatreFollowSubscribeButtonPresenter
import tv.twitch.android.shared.subscriptions.experiments.SubsCtaExperiment
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toMaybe

/**
 * chatHeaderModeArg only seeds the initial state; later mode changes come through
 * setChatHeaderMode. Whether extensionsPagerPresenterOptional is present decides both the initial
 * isExtensionButtonEnabled and whether the attach-extension subscription exists at all.
 */
class ChatHeaderPresenter @Inject constructor(
    private val context: Context,
    private val experience: Experience,
    private val chatConnectionController: ChatConnectionController,
    chatHeaderModeArg: ChatHeaderMode,
    private val theatreFollowSubscribeButtonPresenter: TheatreFollowSubscribeButtonPresenter,
    private val subsCtaExperiment: SubsCtaExperiment,
    private val subsCtaLeaderboardExperiment: SubsCtaLeaderboardExperiment,
    private val chatHeaderViewDelegateFactory: ChatHeaderViewDelegateFactory,
    private val chatHeaderEventUpdater: DataUpdater<ChatHeaderEvent>,
    extensionsPagerPresenterOptional: Optional<ExtensionsPagerPresenter>,
    extensionsFetcher: ExtensionsFetcher,
    private val leaderboardHeaderStateProvider: DataProvider<LeaderboardHeaderState>,
    private val chatHeaderVisibilityCalculator: ChatHeaderVisibilityProvider,
    private val combinedChatExperiment: CombinedChatExperiment,
    private val combinedChatDataSource: CombinedChatDataSource
) : RxPresenter<ChatHeaderPresenter.State, ChatHeaderViewDelegate>() {

    /**
     * Chosen once, while the state machine is built, by getChatHeaderConfiguration. Every flag
     * defaults to false, so SUB_CTA enables only the subscribe button, while
     * SUB_CTA_PLUS_LEADERBOARD also allows the separator and all-caps title.
     */
    enum class ChatHeaderConfiguration(
        val subscribeFollowButtonAvailable: Boolean = false,
        val separatorAvailable: Boolean = false,
        val isChatHeaderAllCapsInLandscapeMode: Boolean = false
    ) {
        DEFAULT(
            subscribeFollowButtonAvailable = false,
            separatorAvailable = false,
            isChatHeaderAllCapsInLandscapeMode = false
        ),
        SUB_CTA(
            subscribeFollowButtonAvailable = true
        ),
        SUB_CTA_PLUS_LEADERBOARD(
            subscribeFollowButtonAvailable = true,
            separatorAvailable = true,
            isChatHeaderAllCapsInLandscapeMode = true
        )
    }

    /**
     * Derived from LeaderboardButtonViewState by getLeaderboardButtonState; SELECTED is the only
     * entry that uses the link colour instead of the clickable icon colour.
     */
    enum class LeaderboardButtonState(val isVisible: Boolean, val isHighlighted: Boolean, val buttonColorRes: Int) {
        HIDDEN(false, false, R.color.icon_clickable),
        VISIBLE(true, false, R.color.icon_clickable),
        SELECTED(true, true, R.color.text_link)
    }

    /**
     * CUP is used only while the subs CTA leaderboard experiment is enabled, and it adds a default
     * margin around the icon.
     */
    enum class LeaderboardButtonStyle(val iconRes: Int, val iconHorizontalMarginRes: Int) {
        DEFAULT(R.drawable.ic_leaderboard, R.dimen.margin_none),
        CUP(R.drawable.ic_navigation_esports_selector, R.dimen.default_margin)
    }

    /**
     * Side effects requested by state transitions and run by actionHandler, except
     * AttachExtensionButtonContainer, which is consumed from observeActions in
     * observeAttachExtensionButtonContainerActions because it needs the current view delegate.
     */
    sealed class Action : PresenterAction {
        object InflateViewDelegate : Action()
        object DetachViewDelegate : Action()
        object AttachExtensionButtonContainer : Action()
        class PublishChatHeaderEvent(val event: ChatHeaderEvent) : Action()
    }

    /**
     * Every input reaches the state through one of these; each state handler uses an exhaustive
     * when, so a new event must be handled in all three handlers.
     */
    sealed class Event : StateUpdateEvent {
        /**
         * Being a ViewDelegateEvent lets attach forward the view's events straight into the state
         * machine.
         */
        sealed class ViewEvent : Event(), ViewDelegateEvent {
            object LeaderboardsButtonClicked : ViewEvent()
        }

        data class ChannelInfoUpdated(val channelInfo: ChannelInfo) : Event()
        /**
         * true means the header should show; handlers store the negation as
         * isHiddenBasedOnChatHeaderRules.
         */
        data class ChatHeaderVisibilityUpdated(val isVisible: Boolean) : Event()
        class ChatHeaderModeUpdated(val chatHeaderMode: ChatHeaderMode) : Event()
        class SubButtonStateUpdated(val subscribeFollowButtonState: ExtendedSubButtonState) : Event()
        data class ExtensionButtonDataUpdated(val isExtensionButtonDataAvailable: Boolean) : Event()
        object ConfigurationUpdated : Event()
        data class LeaderboardHeaderStateUpdated(val leaderboardHeaderState: LeaderboardHeaderState) : Event()
    }

    /**
     * Initialized has no channel info and never renders; the first ChannelInfoUpdated moves it to
     * a Bound state, and it never returns to Initialized.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Initialized(
            val chatHeaderDataModel: ChatHeaderDataModel,
            val isHiddenBasedOnChatHeaderRules: Boolean
        ) : State()

        sealed class Bound : State() {
            /**
             * chatHeaderUiModel is derived from channelInfo and chatHeaderDataModel, so every
             * Visible handler that changes either one recomputes it in the same step.
             */
            data class Visible(
                val channelInfo: ChannelInfo,
                val chatHeaderDataModel: ChatHeaderDataModel,
                val chatHeaderUiModel: ChatHeaderUiModel
            ) : Bound()

            /**
             * Keeps updating the data model while hidden so a later transition to Visible builds
             * its UI model from current values; isHiddenBasedOnChatHeaderRules is true on entry
             * from both Initialized and Visible.
             */
            data class Hidden(
                val channelInfo: ChannelInfo,
                val chatHeaderDataModel: ChatHeaderDataModel,
                val isHiddenBasedOnChatHeaderRules: Boolean
            ) : Bound()
        }
    }

    /**
     * A null chatName means no title is shown.
     */
    data class ChatHeaderUiModel(
        val chatName: StringResource?,
        val isChatNameAllCaps: Boolean,
        val leaderboardButtonState: LeaderboardButtonState,
        val leaderboardButtonStyle: LeaderboardButtonStyle,
        val isExtensionButtonVisible: Boolean,
        val isSeparatorVisible: Boolean,
        val isSubscribeButtonVisible: Boolean
    )

    /**
     * Raw inputs gathered from the various sources; ChatHeaderUiModel is computed from these plus
     * landscape mode and experiment flags.
     */
    data class ChatHeaderDataModel(
        val chatHeaderMode: ChatHeaderMode,
        val chatHeaderConfiguration: ChatHeaderConfiguration,
        val leaderboardsButtonViewState: LeaderboardButtonViewState,
        val isExtensionButtonEnabled: Boolean,
        val isExtensionButtonDataAvailable: Boolean,
        val subscribeFollowButtonState: ExtendedSubButtonState
    )

    /**
     * The configuration is read once here, so experiment values at construction time fix it for
     * this presenter's lifetime. The extension button starts enabled only if the pager presenter
     * exists, but stays invisible until the fetcher reports DataReady; the subscribe button starts
     * Hidden until a user status arrives.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.Initialized(
            ChatHeaderDataModel(
                chatHeaderMode = chatHeaderModeArg,
                chatHeaderConfiguration = getChatHeaderConfiguration(),
                leaderboardsButtonViewState = LeaderboardButtonViewState(isVisible = false, isHighlighted = false),
                isExtensionButtonEnabled = extensionsPagerPresenterOptional.isPresent,
                isExtensionButtonDataAvailable = false,
                subscribeFollowButtonState = ExtendedSubButtonState.Hidden
            ),
            isHiddenBasedOnChatHeaderRules = false
        ),
        actionHandler = ::actionHandler,
        stateUpdater = { state, event ->
            when (state) {
                is State.Initialized -> handleInitializedStateUpdateEvents(state, event)
                is State.Bound.Visible -> handleVisibleStateUpdateEvents(state, event)
                is State.Bound.Hidden -> handleHiddenStateUpdateEvents(state, event)
            }
        }
    )

    /**
     * The state machine is registered before any subscription below can push an event into it.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        registerWithContainer(chatHeaderViewDelegateFactory)
        registerInternalObjectForLifecycleEvents(chatHeaderVisibilityCalculator)

        // Each broadcaster info emission becomes ChannelInfoUpdated, the same event
        // setChatHeaderChannel pushes; the first one moves the machine out of Initialized.
        asyncSubscribe(chatConnectionController.observeBroadcasterInfo()) { broadcasterInfo ->
            stateMachine.pushEvent(Event.ChannelInfoUpdated(broadcasterInfo.channelInfo))
        }

        // Only with a pager presenter is there a subscriber for AttachExtensionButtonContainer
        // actions; without one those actions have no effect.
        extensionsPagerPresenterOptional.ifPresent(::observeAttachExtensionButtonContainerActions)
        // Any network state other than DataReady marks the extension data unavailable, which hides
        // the extension button even when it is enabled.
        extensionsFetcher.observe { networkState ->
            val isExtensionButtonDataAvailable = networkState is NetworkState.DataReady
            stateMachine.pushEvent(Event.ExtensionButtonDataUpdated(isExtensionButtonDataAvailable))
        }
        observeLeaderboardHeaderState()
        observeChatHeaderVisibilityCalculator()

        // Without the combined chat experiment nothing here changes the mode, so it stays
        // chatHeaderModeArg unless setChatHeaderMode is called.
        if (combinedChatExperiment.isEnabled) {
            observeCombinedChatState()
        }

        // Without any chat header experiment, subscribeFollowButtonState stays Hidden and the
        // subscribe button is never visible.
        if (theatreFollowSubscribeButtonPresenter.isAnyChatHeaderExperimentEnabled()) {
            directSubscribe(theatreFollowSubscribeButtonPresenter.getUserStatusObservable()) { userStatusModel ->
                stateMachine.pushEvent(Event.SubButtonStateUpdated(userStatusModel.extendedSubButtonState))
            }
        }
    }

    /**
     * Runs the actions returned by the state handlers; InflateViewDelegate and DetachViewDelegate
     * go to the view delegate factory, and published events go out through chatHeaderEventUpdater.
     */
    private fun actionHandler(action: Action) {
        when (action) {
            is Action.InflateViewDelegate -> chatHeaderViewDelegateFactory.inflate()
            is Action.DetachViewDelegate -> chatHeaderViewDelegateFactory.detach()
            is Action.AttachExtensionButtonContainer -> {
                // Handled in observeAttachExtensionButtonContainerActions
            }
            is Action.PublishChatHeaderEvent -> chatHeaderEventUpdater.pushUpdate(action.event)
        }
    }

    /**
     * Reads landscape mode and experiment flags at call time, not from state, which is why
     * ConfigurationUpdated has to trigger a recompute.
     */
    private fun calculateChatHeaderUiModel(
        channelInfo: ChannelInfo,
        chatHeaderDataModel: ChatHeaderDataModel
    ): ChatHeaderUiModel {
        val isLandscapeMode = experience.isLandscapeMode(context)
        // Needs both the enabled flag (pager presenter present, adjusted by leaderboard header
        // state) and data reported ready by the fetcher.
        val isExtensionButtonVisible = chatHeaderDataModel.isExtensionButtonEnabled &&
            chatHeaderDataModel.isExtensionButtonDataAvailable
        val isSubscribeButtonVisible = chatHeaderDataModel.chatHeaderConfiguration.subscribeFollowButtonAvailable &&
            chatHeaderDataModel.subscribeFollowButtonState is ExtendedSubButtonState.Shown
        // Example: with SUB_CTA the separator never shows because separatorAvailable is false;
        // with SUB_CTA_PLUS_LEADERBOARD it shows only in landscape when both the extension and
        // subscribe buttons are visible.
        val isSeparatorVisible = chatHeaderDataModel.chatHeaderConfiguration.separatorAvailable &&
            isLandscapeMode && isExtensionButtonVisible && isSubscribeButtonVisible
        // The subs CTA experiment is checked first and hides the title outright. Under the
        // leaderboard experiment the title is hidden only when the subscribe button shows
        // alongside the leaderboard or extension button: subscribe visible, leaderboard hidden,
        // extension visible gives no title, while subscribe visible with both others hidden keeps
        // it.
        val isChatNameVisible =
            if (subsCtaExperiment.isInAnyVariant) {
                false
            } else if (subsCtaLeaderboardExperiment.isExperimentEnabled) {
                (isSubscribeButtonVisible && (chatHeaderDataModel.leaderboardsButtonViewState.isVisible || isExtensionButtonVisible)).not()
            } else {
                true
            }
        // All caps applies only in landscape and only for configurations that allow it, which is
        // SUB_CTA_PLUS_LEADERBOARD.
        return ChatHeaderUiModel(
            chatName = getChatName(isChatNameVisible, channelInfo, chatHeaderDataModel.chatHeaderMode),
            isChatNameAllCaps = chatHeaderDataModel.chatHeaderConfiguration.isChatHeaderAllCapsInLandscapeMode &&
                isLandscapeMode,
            leaderboardButtonState = getLeaderboardButtonState(chatHeaderDataModel.leaderboardsButtonViewState),
            leaderboardButtonStyle = getLeaderboardButtonStyle(),
            isExtensionButtonVisible = isExtensionButtonVisible,
            isSeparatorVisible = isSeparatorVisible,
            isSubscribeButtonVisible = isSubscribeButtonVisible
        )
    }

    /**
     * The leaderboard experiment alone does not select SUB_CTA_PLUS_LEADERBOARD; without any chat
     * header experiment the result is DEFAULT.
     */
    private fun getChatHeaderConfiguration(): ChatHeaderConfiguration {
        return when (theatreFollowSubscribeButtonPresenter.isAnyChatHeaderExperimentEnabled()) {
            true -> {
                if (subsCtaLeaderboardExperiment.isExperimentEnabled) {
                    ChatHeaderConfiguration.SUB_CTA_PLUS_LEADERBOARD
                } else {
                    ChatHeaderConfiguration.SUB_CTA
                }
            }
            false -> ChatHeaderConfiguration.DEFAULT
        }
    }

    /**
     * The title text depends only on the header mode; it returns null when the title is not
     * visible.
     */
    private fun getChatName(
        isVisible: Boolean,
        channelInfo: ChannelInfo,
        chatHeaderMode: ChatHeaderMode
    ): StringResource? {
        return if (isVisible) {
            when (chatHeaderMode) {
                ChatHeaderMode.DEFAULT -> StringResource.fromStringId(StringsR.string.stream_chat_short)
                ChatHeaderMode.COMBINED_CHAT -> StringResource.fromStringId(StringsR.string.combined_chat_header)
            }
        } else {
            null
        }
    }

    /**
     * Visibility is checked first, so a highlighted but invisible button maps to HIDDEN.
     */
    private fun getLeaderboardButtonState(
        leaderboardsButtonViewState: LeaderboardButtonViewState
    ): LeaderboardButtonState {
        return when {
            leaderboardsButtonViewState.isVisible.not() -> LeaderboardButtonState.HIDDEN
            leaderboardsButtonViewState.isHighlighted.not() -> LeaderboardButtonState.VISIBLE
            else -> LeaderboardButtonState.SELECTED
        }
    }

    private fun getLeaderboardButtonStyle(): LeaderboardButtonStyle {
        return if (subsCtaLeaderboardExperiment.isExperimentEnabled) {
            LeaderboardButtonStyle.CUP
        } else {
            LeaderboardButtonStyle.DEFAULT
        }
    }

    /**
     * Applies the event to the Hidden state and then re-checks the hidden flag. Only
     * ChatHeaderVisibilityUpdated changes that flag, so only a visibility event with isVisible
     * true leads to transitionToVisibleState and its inflate action.
     */
    private fun handleHiddenStateUpdateEvents(
        hiddenState: State.Bound.Hidden,
        event: Event
    ): StateAndAction<State, Action> {
        val newState = when (event) {
            is Event.ChannelInfoUpdated -> {
                hiddenState.copy(channelInfo = event.channelInfo)
            }
            is Event.ChatHeaderVisibilityUpdated -> {
                hiddenState.copy(isHiddenBasedOnChatHeaderRules = event.isVisible.not())
            }
            is Event.ChatHeaderModeUpdated -> {
                hiddenState.copy(
                    chatHeaderDataModel = hiddenState.chatHeaderDataModel.copy(
                        chatHeaderMode = event.chatHeaderMode
                    )
                )
            }
            is Event.SubButtonStateUpdated -> {
                hiddenState.copy(
                    chatHeaderDataModel = hiddenState.chatHeaderDataModel.copy(
                        subscribeFollowButtonState = event.subscribeFollowButtonState
                    )
                )
            }
            is Event.ExtensionButtonDataUpdated -> {
                hiddenState.copy(
                    chatHeaderDataModel = hiddenState.chatHeaderDataModel.copy(
                        isExtensionButtonDataAvailable = event.isExtensionButtonDataAvailable
                    )
                )
            }
            is Event.LeaderboardHeaderStateUpdated -> {
                // The leaderboard header's isExtensionButtonEnabled is stored negated, so when the
                // leaderboard header reports its extension button enabled, this header's extension
                // button is disabled.
                hiddenState.copy(
                    chatHeaderDataModel = hiddenState.chatHeaderDataModel.copy(
                        leaderboardsButtonViewState = event.leaderboardHeaderState.leaderboardButtonViewState,
                        isExtensionButtonEnabled = event.leaderboardHeaderState.isExtensionButtonEnabled.not()
                    )
                )
            }
            is Event.ViewEvent.LeaderboardsButtonClicked -> hiddenState
            is Event.ConfigurationUpdated -> hiddenState
        }
        // Staying hidden emits no actions, so repeated events while hidden do not detach or
        // publish again.
        return when (newState.isHiddenBasedOnChatHeaderRules) {
            true -> noAction(newState)
            false -> transitionToVisibleState(newState.channelInfo, newState.chatHeaderDataModel)
        }
    }

    /**
     * Collects every update without emitting actions; only ChannelInfoUpdated leaves this state,
     * and the visibility flag gathered so far decides whether that move is to Hidden or Visible.
     */
    private fun handleInitializedStateUpdateEvents(
        initializedState: State.Initialized,
        event: Event
    ): StateAndAction<State, Action> {
        return when (event) {
            is Event.ChannelInfoUpdated -> {
                // A visibility event received before channel info decides here whether the first
                // bound state is Hidden or Visible.
                when (initializedState.isHiddenBasedOnChatHeaderRules) {
                    true -> {
                        noAction(
                            State.Bound.Hidden(
                                channelInfo = event.channelInfo,
                                chatHeaderDataModel = initializedState.chatHeaderDataModel,
                                isHiddenBasedOnChatHeaderRules = initializedState.isHiddenBasedOnChatHeaderRules
                            )
                        )
                    }
                    false -> transitionToVisibleState(event.channelInfo, initializedState.chatHeaderDataModel)
                }
            }
            is Event.ChatHeaderModeUpdated -> {
                noAction(initializedState.copy(
                    chatHeaderDataModel = initializedState.chatHeaderDataModel.copy(
                        chatHeaderMode = event.chatHeaderMode
                    )
                ))
            }
            is Event.ChatHeaderVisibilityUpdated -> {
                // Only the flag is stored; no view work happens until channel info arrives.
                noAction(initializedState.copy(isHiddenBasedOnChatHeaderRules = event.isVisible.not()))
            }
            is Event.SubButtonStateUpdated -> {
                noAction(initializedState.copy(
                    chatHeaderDataModel = initializedState.chatHeaderDataModel.copy(
                        subscribeFollowButtonState = event.subscribeFollowButtonState
                    )
                ))
            }
            is Event.ExtensionButtonDataUpdated -> {
                noAction(initializedState.copy(
                    chatHeaderDataModel = initializedState.chatHeaderDataModel.copy(
                        isExtensionButtonDataAvailable = event.isExtensionButtonDataAvailable
                    )
                ))
            }
            is Event.LeaderboardHeaderStateUpdated -> {
                noAction(
                    initializedState.copy(
                        chatHeaderDataModel = initializedState.chatHeaderDataModel.copy(
                            leaderboardsButtonViewState = event.leaderboardHeaderState.leaderboardButtonViewState,
                            isExtensionButtonEnabled = event.leaderboardHeaderState.isExtensionButtonEnabled.not()
                        )
                    )
                )
            }
            is Event.ViewEvent.LeaderboardsButtonClicked -> noAction(initializedState)
            is Event.ConfigurationUpdated -> noAction(initializedState)
        }
    }

    /**
     * Each data change recomputes the UI model in the same step, so the rendered state never lags
     * behind the data model.
     */
    private fun handleVisibleStateUpdateEvents(
        visibleState: State.Bound.Visible,
        event: Event
    ): StateAndAction<State, Action> {
        return when (event) {
            is Event.ChannelInfoUpdated -> {
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = event.channelInfo,
                    chatHeaderDataModel = visibleState.chatHeaderDataModel
                )
                noAction(visibleState.copy(
                    channelInfo = event.channelInfo,
                    chatHeaderUiModel = chatHeaderUiModel
                ))
            }
            is Event.ChatHeaderVisibilityUpdated -> {
                // A visible-true event while already visible changes nothing and emits no actions.
                when (val isHiddenBasedOnChatHeaderRules = event.isVisible.not()) {
                    true -> transitionToHiddenState(
                        visibleState.channelInfo,
                        visibleState.chatHeaderDataModel,
                        isHiddenBasedOnChatHeaderRules
                    )
                    false -> noAction(visibleState)
                }
            }
            is Event.ChatHeaderModeUpdated -> {
                val chatHeaderDataModel = visibleState.chatHeaderDataModel.copy(
                    chatHeaderMode = event.chatHeaderMode
                )
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = visibleState.channelInfo,
                    chatHeaderDataModel = chatHeaderDataModel
                )
                noAction(visibleState.copy(
                    chatHeaderDataModel = chatHeaderDataModel,
                    chatHeaderUiModel = chatHeaderUiModel
                ))
            }
            is Event.SubButtonStateUpdated -> {
                val chatHeaderDataModel = visibleState.chatHeaderDataModel.copy(
                    subscribeFollowButtonState = event.subscribeFollowButtonState
                )
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = visibleState.channelInfo,
                    chatHeaderDataModel = chatHeaderDataModel
                )
                noAction(visibleState.copy(
                    chatHeaderDataModel = chatHeaderDataModel,
                    chatHeaderUiModel = chatHeaderUiModel
                ))
            }
            is Event.ExtensionButtonDataUpdated -> {
                val chatHeaderDataModel = visibleState.chatHeaderDataModel.copy(
                    isExtensionButtonDataAvailable = event.isExtensionButtonDataAvailable
                )
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = visibleState.channelInfo,
                    chatHeaderDataModel = chatHeaderDataModel
                )
                noAction(visibleState.copy(
                    chatHeaderDataModel = chatHeaderDataModel,
                    chatHeaderUiModel = chatHeaderUiModel
                ))
            }
            is Event.LeaderboardHeaderStateUpdated -> {
                // Despite the variable name, this is the negated leaderboard flag and is stored as
                // isExtensionButtonEnabled, not as data availability.
                val isExtensionButtonDataAvailableUpdate = event.leaderboardHeaderState.isExtensionButtonEnabled.not()
                val chatHeaderDataModel = visibleState.chatHeaderDataModel.copy(
                    leaderboardsButtonViewState = event.leaderboardHeaderState.leaderboardButtonViewState,
                    isExtensionButtonEnabled = isExtensionButtonDataAvailableUpdate
                )
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = visibleState.channelInfo,
                    chatHeaderDataModel = chatHeaderDataModel
                )
                // Attaching happens only on a false-to-true change of the enabled flag. Example:
                // previously disabled, and the leaderboard header now reports its extension button
                // disabled, so the enabled flag becomes true and an attach action is added; a
                // later identical update adds none.
                val isExtensionButtonInitialized = isExtensionButtonDataAvailableUpdate &&
                    !visibleState.chatHeaderDataModel.isExtensionButtonEnabled
                // null is passed when no attach is needed, leaving only the state change.
                visibleState.copy(
                    chatHeaderDataModel = chatHeaderDataModel,
                    chatHeaderUiModel = chatHeaderUiModel
                ) + (if (isExtensionButtonInitialized) Action.AttachExtensionButtonContainer else null)
            }
            is Event.ViewEvent.LeaderboardsButtonClicked -> {
                // Clicks are published only from Visible; Initialized and Hidden ignore them.
                visibleState + Action.PublishChatHeaderEvent(ChatHeaderEvent.LeaderboardButtonClicked)
            }
            is Event.ConfigurationUpdated -> {
                // Landscape mode may have changed, which affects the separator and all-caps title,
                // so the UI model is rebuilt from unchanged data.
                val chatHeaderUiModel = calculateChatHeaderUiModel(
                    channelInfo = visibleState.channelInfo,
                    chatHeaderDataModel = visibleState.chatHeaderDataModel
                )
                noAction(visibleState.copy(chatHeaderUiModel = chatHeaderUiModel))
            }
        }
    }

    /**
     * Pairs each attach action with the most recent non-empty view delegate; flatMapMaybe skips
     * empty Optionals, and withLatestFrom drops any action that arrives before a view delegate has
     * been emitted.
     */
    private fun observeAttachExtensionButtonContainerActions(extensionsPagerPresenter: ExtensionsPagerPresenter) {
        val attachActionViewDelegates = stateMachine.observeActions()
            .filter { it is Action.AttachExtensionButtonContainer }
            .withLatestFrom(viewObserver().flatMapMaybe { optionalViewDelegate -> optionalViewDelegate.toMaybe() }) { _, viewDelegate ->
                viewDelegate
            }
        directSubscribe(attachActionViewDelegates) { viewDelegate ->
            extensionsPagerPresenter.attachEntryPointView(viewDelegate.chatHeaderExtensionEntryPointView)
        }
    }

    /**
     * The calculator was registered for lifecycle events in init; each value it emits becomes a
     * visibility event.
     */
    private fun observeChatHeaderVisibilityCalculator() {
        directSubscribe(chatHeaderVisibilityCalculator.dataObserver()) { isVisible ->
            stateMachine.pushEvent(Event.ChatHeaderVisibilityUpdated(isVisible))
        }
    }

    /**
     * switchMap drops the previous channel's session stream when broadcaster info changes, so only
     * the current channel's session sets the mode. Session states other than Active and Inactive
     * leave the mode unchanged.
     */
    private fun observeCombinedChatState() {
        val combinedChatModeObserver = chatConnectionController
            .observeBroadcasterInfo().switchMap { broadcasterInfo ->
                combinedChatDataSource.observeSessionForChannel(broadcasterInfo.channelInfo.id.toString())
            }
        asyncSubscribe(combinedChatModeObserver) { combinedChatModel ->
            if (combinedChatModel is CombinedChatSessionState.Active) {
                // Goes through setChatHeaderMode, so it follows the same event path as outside
                // callers.
                setChatHeaderMode(ChatHeaderMode.COMBINED_CHAT)
            } else if (combinedChatModel is CombinedChatSessionState.Inactive) {
                setChatHeaderMode(ChatHeaderMode.DEFAULT)
            }
        }
    }

    /**
     * Each leaderboard header state updates both the leaderboard button state and the negated
     * extension-enabled flag.
     */
    private fun observeLeaderboardHeaderState() {
        directSubscribe(leaderboardHeaderStateProvider.dataObserver()) { leaderboardHeaderState ->
            stateMachine.pushEvent(Event.LeaderboardHeaderStateUpdated(leaderboardHeaderState))
        }
    }

    /**
     * Detaches the view delegate and then publishes that the header is no longer visible, in that
     * order.
     */
    private fun transitionToHiddenState(
        channelInfo: ChannelInfo,
        chatHeaderDataModel: ChatHeaderDataModel,
        isHiddenBasedOnChatHeaderRules: Boolean
    ): StateAndAction<State, Action> {
        val newState = State.Bound.Hidden(channelInfo, chatHeaderDataModel, isHiddenBasedOnChatHeaderRules)
        val detachViewDelegateAction = Action.DetachViewDelegate
        val chatHeaderEventAction = Action.PublishChatHeaderEvent(
            ChatHeaderEvent.ChatHeaderVisibilityUpdated(false)
        )
        return newState + detachViewDelegateAction + chatHeaderEventAction
    }

    /**
     * Computes the UI model, then emits inflate, a visible-true event and, when the extension
     * button is enabled, an attach action, in that order, with the attach last.
     */
    private fun transitionToVisibleState(
        channelInfo: ChannelInfo,
        chatHeaderDataModel: ChatHeaderDataModel
    ): StateAndAction<State, Action> {
        val chatHeaderUiModel = calculateChatHeaderUiModel(channelInfo, chatHeaderDataModel)
        val newState = State.Bound.Visible(channelInfo, chatHeaderDataModel, chatHeaderUiModel)
        val inflateViewDelegateAction = Action.InflateViewDelegate
        val chatHeaderEventAction = Action.PublishChatHeaderEvent(
            ChatHeaderEvent.ChatHeaderVisibilityUpdated(true)
        )
        val attachExtensionButtonContainerAction = if (chatHeaderDataModel.isExtensionButtonEnabled) {
            Action.AttachExtensionButtonContainer
        } else {
            null
        }
        return newState + inflateViewDelegateAction + chatHeaderEventAction + attachExtensionButtonContainerAction
    }

    /**
     * Forwards configuration changes so a Visible state rebuilds its UI model for the new
     * orientation.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        stateMachine.pushEvent(Event.ConfigurationUpdated)
    }

    /**
     * Pushes the same event as broadcaster info; while Initialized, this moves the header into a
     * Bound state.
     */
    fun setChatHeaderChannel(channel: ChannelInfo) {
        stateMachine.pushEvent(Event.ChannelInfoUpdated(channel))
    }

    /**
     * Updates the title mode; in Visible the title is recomputed immediately, otherwise the mode
     * is stored for later.
     */
    fun setChatHeaderMode(chatHeaderMode: ChatHeaderMode) {
        stateMachine.pushEvent(Event.ChatHeaderModeUpdated(chatHeaderMode))
    }

    /**
     * On each attach, hands the follow/subscribe container to its presenter under the experiment,
     * and forwards view events into the state machine until the view detaches, so each attach
     * subscribes afresh.
     */
    override fun attach(viewDelegate: ChatHeaderViewDelegate) {
        super.attach(viewDelegate)

        if (theatreFollowSubscribeButtonPresenter.isAnyChatHeaderExperimentEnabled()) {
            theatreFollowSubscribeButtonPresenter.attachChatContainers(viewDelegate.followSubButtonContainer)
        }

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            stateMachine.pushEvent(event)
        }
    }
}
