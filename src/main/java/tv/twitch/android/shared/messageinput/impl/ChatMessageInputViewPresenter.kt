/*
 * Coordinates the chat compose bar by turning signals from the chat connection, ban status,
 * community points rewards, chat trays, drawers, typed text, theatre layout and Q&A sessions into
 * one immutable ChatMessageInputState. Each signal becomes either a direct call on a sub-presenter
 * or a StateUpdateEvents pushed into stateMachine. handleStateUpdaterEvents then derives the next
 * state plus a list of ChatMessageInputAction side effects, and handleAction runs those effects.
 * Rendering follows the state stream through transformPresenterStateToViewDelegateState. The bits
 * spending presenter exists only after setupBitsPresenter runs with a channel, so every use of it
 * is null-safe and bits steps are skipped until then.
 */
package tv.twitch.android.shared.messageinput.impl

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import androidx.fragment.app.FragmentActivity

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.models.chat.ChannelState
import tv.twitch.android.models.chat.ChatWidthExperience
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.models.communitypoints.CommunityPointsSendMessageStatus
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment
import tv.twitch.android.shared.bits.BitsSpendingPresenter
import tv.twitch.android.shared.bits.BitsViewDelegate
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.chat.pub.IChatConnectionController
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityPointsRewardsBackStrategy
import tv.twitch.android.shared.chat.settings.entry.ChatSettingsPresenter
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.CommunityOnboardingStateObserver
import tv.twitch.android.shared.community.points.core.OnboardingState
import tv.twitch.android.shared.community.points.presenters.CommunityPointsButtonPresenter
import tv.twitch.android.shared.community.points.pub.models.CommunityPointsChatMessageInputMode
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatCommandAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.autocomplete.ChatUserAutoCompleteMapProvider
import tv.twitch.android.shared.messageinput.impl.core.MessageInputEvent
import tv.twitch.android.shared.messageinput.impl.core.MessageInputState
import tv.twitch.android.shared.messageinput.impl.drawers.ChatDrawersPresenter
import tv.twitch.android.shared.messageinput.impl.tray.ChatTrayPresenter
import tv.twitch.android.shared.messageinput.pub.BitsSelectorVisibility
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.messageinput.pub.ChatWidget
import tv.twitch.android.shared.messageinput.pub.ChatWidgetVisibilityObserver
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.messageinput.pub.IMessageInputListener
import tv.twitch.android.shared.messageinput.pub.PrimaryButtonAction
import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayState
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayType
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile
import tv.twitch.android.shared.qna.pub.SendQnaSubmissionInputMode
import tv.twitch.android.shared.qna.pub.models.QnaSessionState
import tv.twitch.android.shared.resub.sender.ShareResubChatMessageInputMode
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.watchstreaks.pub.ShareWatchStreakMilestoneInputMode
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.ToastUtil

/**
 * Presenter that handles the various states and actions of the chat message input:
 * send, open drawers, and close drawers.
 */
class ChatMessageInputViewPresenter @AssistedInject constructor(
    @Assisted private val bitsEnabled: Boolean,
    internal val activity: FragmentActivity,
    private val chatConnectionController: IChatConnectionController,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val chatTracker: ChatMessageInputTracker,
    private val chatUserAutoCompleteMapProvider: ChatUserAutoCompleteMapProvider,
    internal val chatDrawersPresenter: ChatDrawersPresenter,
    internal val communityPointsButtonPresenter: CommunityPointsButtonPresenter,
    internal val chatMessageInputBannersPresenter: ChatMessageInputBannersPresenter,
    internal val activeRewardStateObserver: ActiveRewardStateObserver,
    private val communityPointsPreferencesFile: CommunityPointsPreferencesFile,
    private val communityOnboardingStateObserver: CommunityOnboardingStateObserver,
    private val bitsSpendingPresenterFactory: BitsSpendingPresenter.Factory,
    private val settingsTracker: ChatSettingsTracker,
    private val chatSettingsPresenter: ChatSettingsPresenter,
    internal val liveChatMessageGqlOperationFactory: LiveChatMessageGqlOperationFactory,
    internal val messageInputPresenter: MessageInputPresenter,
    private val qnaSessionStateProvider: DataProvider<QnaSessionState>,
    internal val toastUtil: ToastUtil,
    private val keyboardStateProvider: KeyboardStateProvider,
    chatWidgetVisibilityObserver: ChatWidgetVisibilityObserver,
    chatTrayStateProvider: DataProvider<ChatTrayState>,
    internal val chatTrayRequestUpdater: DataUpdater<ChatTrayRequest>,
    chatViewConfiguration: ChatViewConfiguration,
    chatMessageInputRequestProvider: DataProvider<ChatMessageInputRequest>,
    private val chatTrayPresenter: ChatTrayPresenter,
    private val bitsSelectorVisibilityUpdater: DataUpdater<BitsSelectorVisibility>,
    private val enteredTextUpdater: DataUpdater<tv.twitch.android.shared.messageinput.pub.ChatMessageInputState>,
    enteredTextProvider: DataProvider<tv.twitch.android.shared.messageinput.pub.ChatMessageInputState>,
    private val theatreViewState: DataProvider<TheatreViewState>,
    cheerIconExperiment: CheerIconExperiment
) : RxPresenter<ChatMessageInputState, ChatMessageInputViewDelegate>(), LifecycleAware {

    // Stored by setListener and null until it is called; nothing in this class reads it directly,
    // it is internal so collaborators given this presenter can reach it.
    internal var listener: IMessageInputListener? = null

    // Null until setupBitsPresenter runs with a non-null channel while the compose bar is shown,
    // and replaced on each later setup; every caller uses safe calls, so bits-related steps
    // silently do nothing while it is null.
    internal var bitsSpendingPresenter: BitsSpendingPresenter? = null

    // Set in attachViewDelegates.
    private var viewDelegate: ChatMessageInputViewDelegate? = null

    // Starts from the view configuration and gates resetToDefaultMessageInputState and
    // setupBitsPresenter; the reducer also reads it to decide visibility after a ban status
    // change.
    var shouldShowComposeBar = chatViewConfiguration.shouldShowComposeBar
        set(value) {
            // The field is written before the reset below because resetToDefaultMessageInputState
            // returns early while shouldShowComposeBar is false, so the old value would block the
            // reset.
            field = value
            if (value) {
                // Resetting without clearing keeps the typed text and pushes
                // ResetToDefaultStateRequested, which the reducer turns into isVisible = true.
                resetToDefaultMessageInputState(clearAndCollapse = false)
            } else {
                // The reducer maps this event to isVisible = false and leaves every other field as
                // it was.
                stateMachine.pushEvent(StateUpdateEvents.HideMessageInputRequested)
            }
        }
    // Handed to messageInputPresenter in attachViewDelegates alongside the user autocomplete map.
    private val chatCommandAutoCompleteMapProvider = ChatCommandAutoCompleteMapProvider()

    // Starts with no channel, Disconnected, no input mode, NO_ACTION as primary button and
    // visibility taken from the configuration; events go through handleStateUpdaterEvents to form
    // the next state, and the actions it returns are executed by handleAction.
    private val stateMachine = StateMachine(
        initialState = ChatMessageInputState(
            channel = null,
            channelState = ChannelState.Disconnected,
            sendChatMessageInputMode = null,
            isVisible = chatViewConfiguration.shouldShowComposeBar,
            messageInputState = MessageInputState(),
            forceMessageInputDisabled = false,
            forceSendMessageDisabled = false,
            chatExperience = ChatWidthExperience.PORTRAIT,
            isBitsSelectorVisible = false,
            primaryButtonAction = PrimaryButtonAction.NO_ACTION,
            isChatTrayVisible = false,
            isBannedFromChat = false,
            showNewCheerIcon = cheerIconExperiment.isInCheerIconExperiment()
        ),
        actionHandler = { action: ChatMessageInputAction ->
            handleAction(action)
        },
        stateUpdater = { state: ChatMessageInputState, event: StateUpdateEvents ->
            handleStateUpdaterEvents(state, event)
        }
    )

    // Sub-presenters are registered for lifecycle events first, so they follow this presenter's
    // active and destroy calls before any subscription below starts feeding them.
    init {
        registerSubPresentersForLifecycleEvents(
            chatDrawersPresenter,
            chatMessageInputBannersPresenter,
            communityPointsButtonPresenter,
            chatSettingsPresenter,
            chatTrayPresenter,
            messageInputPresenter
        )
        // Registered before any of the subscriptions below can push events into it.
        registerStateMachine(stateMachine)
        // Each distinct state gets a fresh ChatMessageInputListener built on that snapshot, so the
        // listener held by messageInputPresenter always works from the latest state.
        directSubscribe(stateObserver().distinctUntilChanged()) { state ->
            messageInputPresenter.setListener(getMessageInputListener(state))
        }
        // Pairs the current view delegate with the derived view state; distinctUntilChanged on the
        // pair skips rendering when a state change, such as new typed text, leaves the derived
        // view state the same.
        directSubscribe(viewAndStateObserver()
            .map { (viewDelegate, viewState) ->
                viewDelegate to transformPresenterStateToViewDelegateState(viewState)
            }.distinctUntilChanged()) { (viewDelegate, viewDelegateState) ->
            viewDelegate.render(viewDelegateState)
        }
        // For each broadcaster emission the channel info is pushed first, then switchMap moves to
        // that channel's connection stream, dropping the previous channel's stream so its states
        // no longer reach onChatConnectionStateChanged.
        directSubscribe(chatPropertiesProvider.chatBroadcaster()
            .doOnNext { stateMachine.pushEvent(StateUpdateEvents.ChannelInfoChanged(it.channelInfo)) }
            .switchMap { chatConnectionController.chatConnectionStateObserver(it.channelInfo.id) }
        ) { onChatConnectionStateChanged(it) }
        // Moderator status goes straight to the input presenter and does not pass through the
        // state machine.
        directSubscribe(chatPropertiesProvider.chatUserStatus()) { messageInputPresenter.isMod(it.isMod) }
        // Ban status both drives sub-presenters directly and feeds the reducer via
        // onUserBanStateChanged.
        directSubscribe(chatPropertiesProvider.chatBannedStatus()) { onUserBanStateChanged(it) }

        // ButtonClicked is the only event handled; it either toggles the rewards drawer or starts
        // onboarding.
        directSubscribe(communityPointsButtonPresenter.eventObserver) {
            when (it) {
                is CommunityPointsButtonPresenter.PresenterEvent.ButtonClicked -> handleCommunityPointsButtonClick()
            }
        }

        // Once onboarding closes, the rewards drawer is toggled, so the user lands in the rewards
        // the button click was aiming for.
        directSubscribe(communityOnboardingStateObserver.stateObserver()
            .ofType(OnboardingState.CloseOnboarding::class.java)) {
            chatDrawersPresenter.toggleChatDrawer(ChatWidget.CommunityPointsRewards)
        }
        // Every reward state change updates the input mode and runs reward-specific input side
        // effects.
        directSubscribe(activeRewardStateObserver.stateObserver()) {
            onActiveRewardChanged(it)
        }
        // Chat width changes only update chatExperience, which decides whether the primary button
        // can offer chat settings.
        directSubscribe(chatWidgetVisibilityObserver.chatWidthExperience()) {
            stateMachine.pushEvent(StateUpdateEvents.ChatExperienceChanged(chatExperience = it))
        }
        // Tray show and hide both update the state and reconfigure input, bits and keyboard.
        directSubscribe(chatTrayStateProvider.dataObserver()) {
            onChatTrayVisibilityChanged(it)
        }
        // External requests from other features arrive here and are routed by
        // processMessageInputRequests.
        directSubscribe(chatMessageInputRequestProvider.dataObserver()) {
            processMessageInputRequests(it)
        }
        // Text published through this provider is written back into the input field with the false
        // flag passed to setMessageInputText.
        directSubscribe(enteredTextProvider.dataObserver()) {
            messageInputPresenter.setMessageInputText(it.enteredText, false)
        }
        // The remaining subscriptions are grouped into helpers; each of them only subscribes, so
        // their order among themselves does not change behaviour.
        observeTheatreViewState()
        observeChatDrawerChanges()
        observeMessageInputChanges()
        observeQnaSessionChanges()
    }

    private fun appendMentionedUsername(userName: String) {
        messageInputPresenter.appendMentionedUsername(userName)
    }

    // Emits true while the given widget is the open drawer and false otherwise;
    // distinctUntilChanged means only transitions reach subscribers, not every drawer state
    // emission.
    private fun chatDrawerVisibilityObserver(chatWidget: ChatWidget): Flowable<Boolean> =
        chatDrawersPresenter.stateObserver()
            .map { it.openChatWidget == chatWidget }
            .distinctUntilChanged()

    // Undoes a pending bits transaction warning: bits are enabled again, the timer is hidden, and
    // the send button that ShowTransactionWarningRequested force-hid is allowed back.
    private fun clearBitsTimer() {
        bitsSpendingPresenter?.setBitsEnabled(true)
        bitsSpendingPresenter?.hideBitsTimer()
        messageInputPresenter.setForceHideSendButton(false)
    }

    // Applies the flags computed by the reducer and also publishes the bits picker visibility, so
    // listeners outside this presenter see the same value the picker button uses.
    private fun configureMessageInput(action: ChatMessageInputAction.ConfigureMessageInput) {
        messageInputPresenter.setMessageInputEnabled(action.isMessageInputEnabled)
        messageInputPresenter.setBitsPickerButtonVisible(action.isBitsPickerVisible)
        messageInputPresenter.setSendButtonEnabled(action.isSendButtonEnabled)
        bitsSelectorVisibilityUpdater.pushUpdate(BitsSelectorVisibility(action.isBitsPickerVisible))
    }

    // Refines the stored primary action with live input details. Example: stored SEND, text "hi",
    // keyboard closed, portrait gives SEND_AND_SETTINGS; the same with the keyboard open gives
    // SEND; empty text with the send button hidden in a non-portrait layout falls to
    // getChatSettingsAction and gives NO_ACTION. The keyboard check is queried at render time and
    // is not part of the state.
    private fun getPrimaryButtonState(currentState: ChatMessageInputState): PrimaryButtonAction {
        return when (currentState.primaryButtonAction) {
            PrimaryButtonAction.SEND, PrimaryButtonAction.SEND_AND_SETTINGS ->
                if (currentState.messageInputState.enteredText.isNotEmpty()) {
                    if (!keyboardStateProvider.isKeyboardOpen()
                        && currentState.chatExperience == ChatWidthExperience.PORTRAIT
                    ) {
                        PrimaryButtonAction.SEND_AND_SETTINGS
                    } else {
                        PrimaryButtonAction.SEND
                    }
                } else if (currentState.messageInputState.isSendButtonVisible) {
                    PrimaryButtonAction.SEND
                } else {
                    getChatSettingsAction(currentState)
                }
            PrimaryButtonAction.NO_ACTION -> PrimaryButtonAction.NO_ACTION
            PrimaryButtonAction.BITS_CANCEL -> PrimaryButtonAction.BITS_CANCEL
            PrimaryButtonAction.CHAT_SETTINGS -> getChatSettingsAction(currentState)
        }
    }

    // Chat settings are only offered in portrait; any other width experience yields NO_ACTION.
    private fun getChatSettingsAction(currentState: ChatMessageInputState): PrimaryButtonAction {
        return if (currentState.chatExperience == ChatWidthExperience.PORTRAIT) {
            PrimaryButtonAction.CHAT_SETTINGS
        } else {
            PrimaryButtonAction.NO_ACTION
        }
    }

    // Creates a new listener object for each state snapshot rather than reusing one.
    private fun getMessageInputListener(state: ChatMessageInputState): IMessageInputListener =
        ChatMessageInputListener(state, this)

    internal fun handleAction(action: ChatMessageInputAction) {
        // Runs the side effects the reducer returns: pushing input configuration, publishing the
        // entered text to enteredTextUpdater, showing onboarding for the channel, requesting a
        // generic tray with a warning icon for a Q&A session that ended, and tracking a settings
        // open with the channel id as a string.
        when (action) {
            is ChatMessageInputAction.ConfigureMessageInput -> configureMessageInput(action)
            is ChatMessageInputAction.DispatchEnteredText ->
                enteredTextUpdater.pushUpdate(
                    tv.twitch.android.shared.messageinput.pub.ChatMessageInputState(action.input)
                )
            is ChatMessageInputAction.ShowCommunityPointsOnboarding -> showCommunityPointsOnboarding(action.channel)
            is ChatMessageInputAction.ShowQnaSessionEndedTray ->
                chatTrayRequestUpdater.pushUpdate(
                    ChatTrayRequest.ShowChatTray(
                    config = ChatTrayConfiguration.GenericChatTrayWithIcon(
                        title = StringResource.fromStringId(
                            tv.twitch.android.core.strings.R.string.qna_session_ended_tray_title
                        ),
                        description = StringResource.fromStringId(
                            tv.twitch.android.core.strings.R.string.qna_session_ended_tray_description
                        ),
                        icon = Icon.LocalIcon(tv.twitch.android.core.ui.kit.resources.R.drawable.warning_filled),
                        type = ChatTrayType.Generic(false, true)
                    )

                ))
            is ChatMessageInputAction.TrackChatSettingsOpen -> settingsTracker.openSettings(action.channel.id.toString())
        }
    }

    // The keyboard is hidden first in both branches. Onboarding goes through the state machine so
    // the resulting action carries the current channel; when no channel is known yet the reducer
    // emits no onboarding action and the click does nothing further.
    private fun handleCommunityPointsButtonClick() {
        messageInputPresenter.hideKeyboard()
        if (communityPointsPreferencesFile.isCommunityPointsOnboardingCompleted) {
            chatDrawersPresenter.toggleChatDrawer(ChatWidget.CommunityPointsRewards)
        } else {
            stateMachine.pushEvent(StateUpdateEvents.CommunityPointsOnboardingRequested)
        }
    }

    // Each field of the next state is derived independently from the event and the previous state,
    // and the returned action list always contains ConfigureMessageInput, so every event
    // re-applies enablement and bits picker flags to the input.
    internal fun handleStateUpdaterEvents(
        state: ChatMessageInputState,
        event: StateUpdateEvents
    ): StateAndAction<ChatMessageInputState, ChatMessageInputAction> {
        val channel = if (event is StateUpdateEvents.ChannelInfoChanged) event.channel else state.channel
        val channelState =
            if (event is StateUpdateEvents.ChannelStateChanged) event.channelState else state.channelState
        // Ending a Q&A session or a default reset drops any send mode. Example: the mode is
        // CommunityPointsChatMessageInputMode and ResetToDefaultStateRequested arrives, so the
        // takeIf below yields null.
        val endSubmissionRequested =
            event is StateUpdateEvents.QnaSessionEnded || event is StateUpdateEvents.ResetToDefaultStateRequested
        // SendChatMessageInputModeUpdated can carry null, as onActiveRewardChanged sends when no
        // reward is active, which clears the mode too.
        val sendChatMessageInputMode =
            when (event) {
            is StateUpdateEvents.SendChatMessageInputModeUpdated -> event.input
            else -> state.sendChatMessageInputMode
        }
        val shouldHideComposeBarPermanently = event is StateUpdateEvents.HideMessageInputRequested

        // Precedence: a hide request wins; a ban status change restores the configured compose bar
        // visibility; a reset or edit forces it visible. A reset only reaches here while
        // shouldShowComposeBar is true, because resetToDefaultMessageInputState returns early
        // otherwise.
        val isVisible = if (shouldHideComposeBarPermanently) {
            false
        } else if (event is StateUpdateEvents.UserBannedStatusChanged) {
            shouldShowComposeBar
        } else if (event is StateUpdateEvents.ResetToDefaultStateRequested || event is StateUpdateEvents.EditMessageRequested) {
            true
        } else {
            state.isVisible
        }

        // The when has no else branch, so adding a StateUpdateEvents subtype fails to compile
        // until it is handled here. Only connection, reset, cancel, ban and edit events change the
        // action.
        val primaryButtonAction =
            when (event) {
                is StateUpdateEvents.ChannelInfoChanged -> state.primaryButtonAction
                is StateUpdateEvents.ChannelStateChanged -> if (event.channelState == ChannelState.Connected) {
                    PrimaryButtonAction.SEND
                } else {
                    state.primaryButtonAction
                }
                is StateUpdateEvents.ChatExperienceChanged -> state.primaryButtonAction
                is StateUpdateEvents.ChatTrayVisibilityChanged -> state.primaryButtonAction
                is StateUpdateEvents.ResetToDefaultStateRequested -> if (state.channelState == ChannelState.Connected) {
                    PrimaryButtonAction.SEND
                } else {
                    state.primaryButtonAction
                }
                is StateUpdateEvents.ShowCancelMessageActionRequested -> PrimaryButtonAction.BITS_CANCEL
                is StateUpdateEvents.UserBannedStatusChanged -> if (event.isBannedFromChat) {
                    PrimaryButtonAction.CHAT_SETTINGS
                } else {
                    PrimaryButtonAction.SEND
                }
                is StateUpdateEvents.EditMessageRequested -> PrimaryButtonAction.SEND
                is StateUpdateEvents.MessageInputStateChanged -> state.primaryButtonAction
                is StateUpdateEvents.SetMessageInputAndSendEnabledRequested -> state.primaryButtonAction
                is StateUpdateEvents.TrackChatSettingsOpenRequested -> state.primaryButtonAction
                is StateUpdateEvents.BitsAvailabilityChanged -> state.primaryButtonAction
                is StateUpdateEvents.CommunityPointsOnboardingRequested -> state.primaryButtonAction
                is StateUpdateEvents.DispatchEnteredTextRequested -> state.primaryButtonAction
                is StateUpdateEvents.QnaSessionEnded -> state.primaryButtonAction
                is StateUpdateEvents.HideMessageInputRequested -> state.primaryButtonAction
                is StateUpdateEvents.SendChatMessageInputModeUpdated -> state.primaryButtonAction
            }

        // Only MessageInputStateChanged replaces the input snapshot that getPrimaryButtonState
        // reads for text and send button visibility.
        val updatedMessageInputState = when (event) {
            is StateUpdateEvents.MessageInputStateChanged -> event.state
            else -> state.messageInputState
        }

        val updatedChatExperience = when (event) {
            is StateUpdateEvents.ChatExperienceChanged -> event.chatExperience
            else -> state.chatExperience
        }

        // With bitsEnabled false the selector stays hidden for every event. Otherwise a ban hides
        // it, an unban or edit shows it, and BitsAvailabilityChanged sets it directly.
        val isBitsSelectorVisible = if (bitsEnabled) {
            if (event is StateUpdateEvents.BitsAvailabilityChanged) {
                event.isBitsAvailable
            } else if (event is StateUpdateEvents.UserBannedStatusChanged) {
                !event.isBannedFromChat
            } else if (event is StateUpdateEvents.EditMessageRequested) {
                true
            } else {
                state.isBitsSelectorVisible
            }
        } else {
            false
        }

        // Only tray events change this flag; the view reads it as isChatTrayOpen.
        val isChatTrayVisible = if (event is StateUpdateEvents.ChatTrayVisibilityChanged) {
            event.isShowing
        } else {
            state.isChatTrayVisible
        }

        // Kept in the state so later resets can restore the forced-disabled flags from it.
        val isBannedFromChat = if (event is StateUpdateEvents.UserBannedStatusChanged) {
            event.isBannedFromChat
        } else {
            state.isBannedFromChat
        }

        // A cancel request locks input, a ban event copies the ban flag, an enable request inverts
        // it, and a reset recomputes from the stored ban flag. Example: banned, then
        // SetMessageInputAndSendEnabledRequested(true) gives false; the next reset brings it back
        // to true.
        val isForceMessageInputDisabled =
            if (event is StateUpdateEvents.ShowCancelMessageActionRequested) {
                true
            } else if (event is StateUpdateEvents.UserBannedStatusChanged) {
                event.isBannedFromChat
            } else if (event is StateUpdateEvents.SetMessageInputAndSendEnabledRequested) {
                !event.isEnabled
            } else if (event is StateUpdateEvents.ResetToDefaultStateRequested) {
                state.isBannedFromChat
            } else {
                state.forceMessageInputDisabled
            }

        // Same rules as input disabling, except ShowCancelMessageActionRequested leaves this flag
        // unchanged.
        val isForceSendMessageDisabled =
            if (event is StateUpdateEvents.UserBannedStatusChanged) {
                event.isBannedFromChat
            } else if (event is StateUpdateEvents.SetMessageInputAndSendEnabledRequested) {
                !event.isEnabled
            } else if (event is StateUpdateEvents.ResetToDefaultStateRequested) {
                state.isBannedFromChat
            } else {
                state.forceSendMessageDisabled
            }

        // The tray is only shown when the ended session was the one being answered
        val shouldShowQnaSessionEndedTray =
            event is StateUpdateEvents.QnaSessionEnded &&
                state.sendChatMessageInputMode is SendQnaSubmissionInputMode

        // showNewCheerIcon is carried over unchanged from the initial experiment check.
        // ConfigureMessageInput enables input and send only when not forced off and Connected; for
        // example, a user who is not banned but is still Disconnected gets both disabled.
        return ChatMessageInputState(
            channel = channel,
            channelState = channelState,
            sendChatMessageInputMode = sendChatMessageInputMode.takeIf { !endSubmissionRequested },
            isVisible = isVisible,
            messageInputState = updatedMessageInputState,
            forceMessageInputDisabled = isForceMessageInputDisabled,
            forceSendMessageDisabled = isForceSendMessageDisabled,
            chatExperience = updatedChatExperience,
            isBitsSelectorVisible = isBitsSelectorVisible,
            primaryButtonAction = primaryButtonAction,
            isChatTrayVisible = isChatTrayVisible,
            isBannedFromChat = isBannedFromChat,
            showNewCheerIcon = state.showNewCheerIcon
        ).plus(
            listOfNotNull(
                if (channel != null && event is StateUpdateEvents.CommunityPointsOnboardingRequested) {
                    // Onboarding and settings tracking both need a channel, so with channel null
                    // these actions are left out of the list.
                    ChatMessageInputAction.ShowCommunityPointsOnboarding(channel)
                } else {
                    null
                },
                if (channel != null && event is StateUpdateEvents.TrackChatSettingsOpenRequested) {
                    ChatMessageInputAction.TrackChatSettingsOpen(channel)
                } else {
                    null
                },
                ChatMessageInputAction.ConfigureMessageInput(
                    isMessageInputEnabled = !isForceMessageInputDisabled &&
                            channelState == ChannelState.Connected,
                    isBitsPickerVisible = isBitsSelectorVisible,
                    isSendButtonEnabled = !isForceSendMessageDisabled &&
                            channelState == ChannelState.Connected
                ),
                if (event is StateUpdateEvents.DispatchEnteredTextRequested) {
                    // Uses the previous state's text; this event does not change
                    // messageInputState, so it matches what is currently typed.
                    ChatMessageInputAction.DispatchEnteredText(state.messageInputState.enteredText)
                } else {
                    null
                },
                ChatMessageInputAction.ShowQnaSessionEndedTray.takeIf { shouldShowQnaSessionEndedTray }
            )
        )
    }

    // Used by showChatSettings before the settings sheet opens.
    internal fun hideKeyboard() {
        messageInputPresenter.hideKeyboard()
    }

    // Mirrors which drawer is open into the input buttons, the bits presenter and the rewards
    // button, and hides the keyboard when any drawer opens.
    private fun observeChatDrawerChanges() {
        directSubscribe(chatDrawerVisibilityObserver(ChatWidget.Emotes)) {
            messageInputPresenter.setEmotePickerSelected(it)
        }

        // Gated by observeInColumnChat, so outside column chat in theatre mode the bits drawer
        // state is not mirrored into the picker button or the bits widget.
        directSubscribe(chatDrawerVisibilityObserver(ChatWidget.Bits).observeInColumnChat()) {
            messageInputPresenter.setBitsPickerSelected(it)
            bitsSpendingPresenter?.setBitsWidgetVisible(it)
        }

        directSubscribe(chatDrawerVisibilityObserver(ChatWidget.CommunityPointsRewards)) {
            communityPointsButtonPresenter.onCommunityPointsRewardsDrawerToggled(it)
        }
        directSubscribe(chatDrawerVisibilityObserver(ChatWidget.Keyboard)) {
            communityPointsButtonPresenter.onKeyboardVisibilityChanged(it)
        }
        // Only the change to an open drawer hides the keyboard; closing a drawer does not reopen
        // it.
        directSubscribe(chatDrawersPresenter.stateObserver().map { it.openChatWidget != null }.distinctUntilChanged()) { isDrawerOpen ->
            if (isDrawerOpen) {
                messageInputPresenter.hideKeyboard()
            }
        }
    }

    // Passes the receiver stream through only while chat is shown in portrait or column mode.
    // startWith(true) lets the stream flow before the first theatre state arrives, and switchMap
    // drops the receiver subscription when leaving column chat and subscribes again on return.
    private fun <T> Flowable<T>.observeInColumnChat(): Flowable<T> =
        theatreViewState.dataObserver()
            .map { it.isPortrait || it.chatViewModel.isColumnChatMode() }
            .startWith(true /* assume viewing non-theater mode */)
            .distinctUntilChanged()
            .switchMap { isInColumnChat ->
                if (isInColumnChat) {
                    this
                } else {
                    Flowable.empty()
                }
            }

    // The hint is set once while the presenter is being built, not on each attach.
    private fun observeMessageInputChanges() {
        messageInputPresenter.setMessageInputHint(
            StringResource.fromStringId(tv.twitch.android.core.strings.R.string.chat_input_hint)
        )
        directSubscribe(messageInputPresenter.eventObserver()) { onMessageInputEventReceived(it) }
        // Keyboard visibility is mirrored into the drawers presenter so drawers and keyboard can
        // coordinate.
        directSubscribe(messageInputPresenter.messageInputStateObserver()
            .map { it.isKeyboardVisible }.distinctUntilChanged()
        ) { chatDrawersPresenter.setKeyboardVisibility(it) }
        // Only distinct text values reach the bits presenter; nothing is sent while it is null.
        directSubscribe(messageInputPresenter.messageInputStateObserver()
            .map { it.enteredText }.distinctUntilChanged()
        ) { bitsSpendingPresenter?.setChatUserInput(it) }
        // The full input snapshot goes to the reducer, which stores it for the primary button
        // logic.
        directSubscribe(messageInputPresenter.messageInputStateObserver().distinctUntilChanged()) {
            stateMachine.pushEvent(StateUpdateEvents.MessageInputStateChanged(it))
        }
    }

    // Only NoSession matters, and distinctUntilChanged keeps repeated NoSession emissions from
    // re-firing. The reducer shows the ended tray only if the current mode was a Q&A submission,
    // and clears the mode either way.
    private fun observeQnaSessionChanges() {
        directSubscribe(qnaSessionStateProvider.dataObserver().distinctUntilChanged()) { state ->
            when (state) {
                is QnaSessionState.NoSession -> {
                    stateMachine.pushEvent(StateUpdateEvents.QnaSessionEnded)
                }
                else -> { /* no-op */
                }
            }
        }
    }

    // The mapped value is true when the layout is neither portrait nor column chat, and
    // distinctUntilChanged fires only on entering that layout; the reducer then emits
    // DispatchEnteredText, which publishes the current text through enteredTextUpdater.
    private fun observeTheatreViewState() {
        directSubscribe(theatreViewState.dataObserver()
            .map { !(it.isPortrait || it.chatViewModel.isColumnChatMode()) }.distinctUntilChanged()
        ) { shouldDispatchEnteredText ->
            if (shouldDispatchEnteredText) {
                stateMachine.pushEvent(StateUpdateEvents.DispatchEnteredTextRequested)
            }
        }
    }

    // The input mode is updated for every reward state before the per-state handling below; a
    // state with no reward pushes null, clearing any reward mode.
    private fun onActiveRewardChanged(state: ActiveRewardState) {
        stateMachine.pushEvent(
            StateUpdateEvents.SendChatMessageInputModeUpdated(
                state.reward?.let {
                    CommunityPointsChatMessageInputMode(it)
                }
            )
        )

        when (state) {
            is ActiveRewardState.RedeemingReward -> {
                // Message-style rewards prefill the input and close the rewards drawer; custom
                // rewards do so only when they require user input, and all other types leave the
                // input alone.
                when (state.reward.type) {
                    CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
                    CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK,
                    CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK,
                    CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE,
                    CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE,
                    -> pushRedeemingRewardEvent(state.defaultText)

                    CommunityPointsRewardType.CUSTOM_REWARD -> {
                        (state.reward as? CommunityPointsReward.Custom)?.let {
                            if (it.isUserInputRequired) {
                                pushRedeemingRewardEvent(state.defaultText)
                            }
                        }
                    }
                    else -> { /* no-op */
                    }
                }
            }
            is ActiveRewardState.RewardDismissed,
            is ActiveRewardState.RewardRedeemed,
            -> {
                // A finished or dismissed reward fully resets the input, clearing text and closing
                // drawers, and asks for the tray to hide.
                resetToDefaultMessageInputState(clearAndCollapse = true)
                chatTrayRequestUpdater.pushUpdate(
                    ChatTrayRequest.HideChatTray
                )
            }
            is ActiveRewardState.RewardCancelled -> {
                // A cancelled reward keeps the typed text and the input mode handling above,
                // removes the highlight, re-enables bits and hides the tray without a full reset.
                messageInputPresenter.setMessageInputHighlighted(false)
                bitsSpendingPresenter?.setBitsEnabled(true)
                chatTrayRequestUpdater.pushUpdate(
                    ChatTrayRequest.HideChatTray
                )
            }
            is ActiveRewardState.RewardSendMessageRedemptionError -> {
                // AUTOMOD_HELD resets and clears the input; any other send error keeps the text
                // and highlights the input so the user can retry.
                when (state.error) {
                    CommunityPointsSendMessageStatus.AUTOMOD_HELD -> {
                        resetToDefaultMessageInputState(clearAndCollapse = true)
                    }
                    else -> messageInputPresenter.setMessageInputHighlighted(true)
                }
            }
            is ActiveRewardState.CustomRewardWithInputRedemptionError ->
                messageInputPresenter.setMessageInputHighlighted(true)
            is ActiveRewardState.RewardsDisabledError -> chatDrawersPresenter.setCommunityPointsRewardsVisibility(
                false,
                CommunityPointsRewardsBackStrategy.BACK
            )
            is ActiveRewardState.ShowEmotePicker -> chatDrawersPresenter.setEmotesPickerVisibility(true)
            is ActiveRewardState.CustomRewardNoInputRedemptionError,
            is ActiveRewardState.GoalView.GoalContributionSuccess,
            is ActiveRewardState.GoalView.GoalDetails,
            is ActiveRewardState.GoalView.GoalEnded,
            is ActiveRewardState.PredictionEventView.PredictionCelebration,
            is ActiveRewardState.PredictionEventView.PredictionDetails,
            is ActiveRewardState.PredictionEventView.PredictionMultiOptionOutcomeDetails,
            is ActiveRewardState.RewardSelectionError,
            is ActiveRewardState.RewardSelectionInterstitial,
            is ActiveRewardState.RewardUnlockEmoteError,
            is ActiveRewardState.ShowSubEmotesGrid,
            -> { /* no-op */
            }
        }
    }

    // Connected and Disconnected both reset the input without clearing it before
    // ChannelStateChanged is pushed, so the reset is reduced against the old channel state.
    // Disconnecting also disables bits; any other state only updates the state machine.
    internal fun onChatConnectionStateChanged(state: ChannelState) {
        when (state) {
            ChannelState.Connected -> resetToDefaultMessageInputState(clearAndCollapse = false)
            ChannelState.Disconnected -> {
                resetToDefaultMessageInputState(clearAndCollapse = false)
                bitsSpendingPresenter?.setBitsEnabled(false)
            }
            else -> { /* no-op */
            }
        }
        stateMachine.pushEvent(StateUpdateEvents.ChannelStateChanged(state))
    }

    // Showing a tray applies its rules: error trays highlight the input, generic trays may switch
    // the send mode and open the keyboard with prefilled text, and rewards trays hide the bits
    // selector. Hiding resets the input and clears it only when the tray asks for that.
    private fun onChatTrayVisibilityChanged(state: ChatTrayState) {
        val isShowing = state is ChatTrayState.Showing
        stateMachine.pushEvent(StateUpdateEvents.ChatTrayVisibilityChanged(isShowing))
        if (state is ChatTrayState.Showing) {
            when (val config = state.config) {
                is ChatTrayConfiguration.ErrorTray -> {
                    // The tray type decides whether an empty message can be sent while it is
                    // shown; the default reset turns this back off.
                    messageInputPresenter.setSendingEmptyMessagesAllowed(config.type.allowSendingEmptyMessage)
                    messageInputPresenter.setMessageInputHighlighted(true)
                    updateBitsSelectorVisibility(config.type.allowBitsPurchase)
                }
                is ChatTrayConfiguration.GenericChatTrayWithIcon -> {
                    messageInputPresenter.setSendingEmptyMessagesAllowed(config.type.allowSendingEmptyMessage)
                    // Watch streak and resub trays switch the send mode so the next message shares
                    // that item; a generic tray leaves the current mode as it is.
                    val inputMode: SendChatMessageInputMode? = when (val type = config.type) {
                        is ChatTrayType.WatchStreakMilestone -> ShareWatchStreakMilestoneInputMode
                        is ChatTrayType.ResubNotification -> ShareResubChatMessageInputMode(type.tokenId)
                        is ChatTrayType.Generic -> null
                    }
                    inputMode?.let {
                        stateMachine.pushEvent(StateUpdateEvents.SendChatMessageInputModeUpdated(it))
                    }
                    updateBitsSelectorVisibility(config.type.allowBitsPurchase)
                    openKeyboardAndFocus(config.populatedContent)
                }
                is ChatTrayConfiguration.RewardsChatTrayWithIcon,
                is ChatTrayConfiguration.RewardsChatTrayWithIconAndAuxiliaryInfo,
                -> {
                    updateBitsSelectorVisibility(false)
                }
            }
        } else if (state is ChatTrayState.Hidden) {
            if (state.dismissedFromRewards) {
                // RewardCancelled is pushed to the same observer this presenter subscribes to in
                // init, so it also flows into onActiveRewardChanged.
                activeRewardStateObserver.pushState(ActiveRewardState.RewardCancelled)
            }
            resetToDefaultMessageInputState(clearAndCollapse = state.shouldClearAndCollapseMessageInput)
        }
    }

    // Handles events from this presenter's own view: cancelling the bits timer and opening chat
    // settings.
    private fun onEventReceived(event: ChatMessageInputEvent) {
        when (event) {
            is ChatMessageInputEvent.CancelBitsTimerRequested -> {
                messageInputPresenter.setForceHideSendButton(false)
                // The timer is only cancelled while it is running, but the send button is
                // un-hidden in every case.
                if (bitsSpendingPresenter?.isRunningBitsTimer() == true) {
                    bitsSpendingPresenter?.cancelBitsTimer()
                }
            }
            is ChatMessageInputEvent.OpenChatSettingsRequested -> showChatSettings()
        }
    }

    // Events from the text input; the suggestion tracker is always called with the type "mention".
    private fun onMessageInputEventReceived(event: MessageInputEvent) {
        when (event) {
            is MessageInputEvent.MessageInputClicked -> chatDrawersPresenter.setKeyboardVisibility(true)
            is MessageInputEvent.SuggestionCompleted ->
                chatTracker.chatCompletedSuggestion("mention", event.suggestion)
            is MessageInputEvent.ToggleBitsPickerRequested -> chatDrawersPresenter.toggleChatDrawer(ChatWidget.Bits)
            is MessageInputEvent.ToggleEmotePickerRequested -> chatDrawersPresenter.toggleChatDrawer(ChatWidget.Emotes)
        }
    }

    // Runs the same steps for ban and unban: bits and the emote button follow the ban flag, the
    // reducer gets the flag, and the keyboard and every drawer are closed.
    private fun onUserBanStateChanged(isBanned: Boolean) {
        bitsSpendingPresenter?.setBitsEnabled(!isBanned)
        messageInputPresenter.setEmotePickerButtonVisible(!isBanned)
        stateMachine.pushEvent(StateUpdateEvents.UserBannedStatusChanged(isBanned))

        messageInputPresenter.hideKeyboard()
        chatDrawersPresenter.closeDrawers()
    }

    // With content, the field text is replaced before focusing; with null the existing text is
    // kept and only the keyboard opens.
    private fun openKeyboardAndFocus(populatedContent: String?) {
        if (populatedContent != null) {
            messageInputPresenter.setMessageInputText(populatedContent)
            messageInputPresenter.showKeyboardAndFocus()
        } else {
            messageInputPresenter.showKeyboardAndFocus()
        }
    }

    // Routes requests from other features to the matching sub-presenter or state machine event.
    private fun processMessageInputRequests(messageInputRequest: ChatMessageInputRequest) {
        when (messageInputRequest) {
            is ChatMessageInputRequest.AppendMentionedUserName -> appendMentionedUsername(messageInputRequest.userName)
            is ChatMessageInputRequest.CloseChatSettings -> chatSettingsPresenter.closeChatSettings()
            is ChatMessageInputRequest.OpenChatWidget -> {
                when (messageInputRequest.widget) {
                    ChatWidget.Keyboard -> messageInputPresenter.showKeyboardAndFocus()
                    ChatWidget.Emotes -> chatDrawersPresenter.setEmotesPickerVisibility(true)
                    // The bits picker is opened with the location string "theater".
                    ChatWidget.Bits -> chatDrawersPresenter.setBitsPickerVisibility(
                        isVisible = true,
                        location = "theater"
                    )
                    ChatWidget.CommunityPointsRewards -> {
                        // The rewards button is told first so its toggled look matches the drawer
                        // that is about to open.
                        communityPointsButtonPresenter.onCommunityPointsRewardsDrawerToggled(true)
                        chatDrawersPresenter.setCommunityPointsRewardsVisibility(
                            isVisible = true,
                            backStrategy = CommunityPointsRewardsBackStrategy.BACK
                        )
                    }
                    else -> {
                        // no-op for other types
                    }
                }
            }
            is ChatMessageInputRequest.OpenChatSettings -> showChatSettings()
            is ChatMessageInputRequest.OpenKeyboardAndFocus ->
                openKeyboardAndFocus(messageInputRequest.populatedContent)
            is ChatMessageInputRequest.ResetMessageInputView ->
                resetToDefaultMessageInputState(
                    clearAndCollapse = messageInputRequest.shouldClearAndCollapse
                )
            is ChatMessageInputRequest.SetMessageInputMode -> stateMachine.pushEvent(StateUpdateEvents.SendChatMessageInputModeUpdated(
                messageInputRequest.inputMode
            ))
            is ChatMessageInputRequest.SetMessageInputAndSendEnabled ->
                stateMachine.pushEvent(
                    StateUpdateEvents.SetMessageInputAndSendEnabledRequested(messageInputRequest.isEnabled)
                )
        }
    }

    // Bits are disabled while a reward is being redeemed; null text keeps what is already typed,
    // and the rewards drawer is closed so the input is reachable.
    private fun pushRedeemingRewardEvent(text: String?) {
        bitsSpendingPresenter?.setBitsEnabled(false)
        text?.let { messageInputPresenter.setMessageInputText(it) }

        chatDrawersPresenter.setCommunityPointsRewardsVisibility(
            false,
            CommunityPointsRewardsBackStrategy.BACK
        )
    }

    // Returns early when the compose bar is hidden, so no event is pushed and the state keeps its
    // current forced flags and input mode.
    internal fun resetToDefaultMessageInputState(clearAndCollapse: Boolean) {
        if (!shouldShowComposeBar) {
            // Don't reset if you can't type.
            return
        }

        clearBitsTimer()
        // This only takes effect when a bits presenter exists and its channel has bits.
        updateBitsSelectorVisibility(true)
        messageInputPresenter.setSendingEmptyMessagesAllowed(false)
        messageInputPresenter.setMessageInputHighlighted(false)

        // Only a clearing reset wipes the text, hides the keyboard and closes drawers; a plain
        // reset keeps what the user typed.
        if (clearAndCollapse) {
            messageInputPresenter.setMessageInputText("")
            messageInputPresenter.hideKeyboard()
            chatDrawersPresenter.closeDrawers()
        }

        // Pushed last, so the reducer sets visibility, clears the send mode and restores the
        // forced-disabled flags from the ban status after the presenter-level cleanup above.
        stateMachine.pushEvent(StateUpdateEvents.ResetToDefaultStateRequested)
    }

    // Tracking goes through the state machine so the emitted action carries the current channel;
    // with no channel, nothing is tracked but the settings still open.
    private fun showChatSettings() {
        hideKeyboard()
        stateMachine.pushEvent(StateUpdateEvents.TrackChatSettingsOpenRequested)
        chatSettingsPresenter.show()
    }

    // Onboarding is marked completed as soon as it is shown, so the next rewards button click
    // toggles the drawer directly.
    private fun showCommunityPointsOnboarding(channelInfo: ChannelInfo) {
        communityOnboardingStateObserver.pushState(
            OnboardingState.ShowOnboarding(
                channelInfo.displayName
            )
        )
        communityPointsPreferencesFile.isCommunityPointsOnboardingCompleted = true
    }

    // Only visibility, the refined primary button action, tray visibility and the cheer icon flag
    // reach the view; the other state fields act through actions instead.
    private fun transformPresenterStateToViewDelegateState(viewState: ChatMessageInputState) =
        ChatMessageInputViewDelegate.State(
            isVisible = viewState.isVisible,
            endButtonAction = getPrimaryButtonState(viewState),
            isChatTrayOpen = viewState.isChatTrayVisible,
            showNewCheerIcon = viewState.showNewCheerIcon
        )

    // Does nothing unless a bits presenter exists and its channel has bits; otherwise
    // isBitsSelectorVisible in the state stays as it was.
    private fun updateBitsSelectorVisibility(isVisible: Boolean) {
        if (bitsSpendingPresenter?.channelHasBits() == true) {
            stateMachine.pushEvent(StateUpdateEvents.BitsAvailabilityChanged(isVisible))
            bitsSpendingPresenter?.setBitsEnabled(isVisible)
        }
    }

    // The display name is passed first and the username second to addMapping.
    fun addSeenUserToAutoComplete(username: String, displayName: String) {
        chatUserAutoCompleteMapProvider.addMapping(displayName, username)
    }

    // Wires every sub-view and the view-scoped subscriptions before super.attach runs last.
    // Subscriptions made here use DisposeOn.VIEW_DETACHED, so they end when the view detaches.
    fun attachViewDelegates(
        viewDelegate: ChatMessageInputViewDelegate,
        bottomSheet: BottomSheetBehaviorViewDelegate
    ) {
        this.viewDelegate = viewDelegate
        communityPointsButtonPresenter.attach(viewDelegate.communityPointsButtonViewDelegate)

        chatTrayPresenter.setViewDelegateContainer(viewDelegate.chatTrayContainer)

        chatDrawersPresenter.bindDrawers()
        // Insert and delete requests from the drawers reach the input only in column chat, through
        // observeInColumnChat.
        directSubscribe(
            chatDrawersPresenter.eventObserver.observeInColumnChat(),
            DisposeOn.VIEW_DETACHED
        ) {
            when (it) {
                is ChatDrawersPresenter.PresenterEvent.DeleteTextRequested -> messageInputPresenter.pushDeleteKeyClick()
                is ChatDrawersPresenter.PresenterEvent.InsertTextRequested ->
                    messageInputPresenter.insertStringIntoMessageInput(it.text)
            }
        }
        chatMessageInputBannersPresenter.attachViewDelegates(viewDelegate.chatRestrictionsContainer)
        // The broadcaster's display name and login are added as entries that cannot be removed, so
        // clearAutocomplete leaves them in place.
        asyncSubscribe(chatPropertiesProvider.chatBroadcaster(), DisposeOn.VIEW_DETACHED) {
            chatUserAutoCompleteMapProvider.addIrremovable(
                it.channelInfo.internationalDisplayName(activity),
                it.channelInfo.name,
            )
        }
        // The settings presenter receives the bottom sheet it is shown in.
        chatSettingsPresenter.registerBottomSheet(bottomSheet)

        // Both autocomplete maps are shared with the input presenter, so users added later through
        // addSeenUserToAutoComplete appear in its suggestions.
        messageInputPresenter.attachViewDelegate(
            viewDelegate.messageInputViewDelegate, chatUserAutoCompleteMapProvider,
            chatCommandAutoCompleteMapProvider
        )

        // Events from this view are handled by onEventReceived until the view detaches.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onEventReceived(it)
        }
        super.attach(viewDelegate)
    }

    // Empties the user autocomplete map through the provider's clearMap.
    fun clearAutocomplete() {
        chatUserAutoCompleteMapProvider.clearMap()
    }

    // Replaces any earlier listener.
    fun setListener(listener: IMessageInputListener) {
        this.listener = listener
    }

    // The container in which drawers are placed is handed to the drawers presenter.
    fun setWidgetContainer(container: ViewDelegateContainer) {
        chatDrawersPresenter.setViewDelegateContainer(container)
    }

    // Skipped when the compose bar is hidden or channelInfo is null, in which case any existing
    // bits presenter stays. Otherwise the old presenter is cleared, deactivated and destroyed
    // before a new one is created, enabled, activated and registered for lifecycle events.
    fun setupBitsPresenter(channelInfo: ChannelInfo?, factory: BitsViewDelegate.Factory?) {
        if (!shouldShowComposeBar) {
            // Don't setup Bit drawers if you can't type.
            return
        }

        channelInfo?.let {
            bitsSpendingPresenter?.clearAndHidePendingBitsView()
            bitsSpendingPresenter?.onInactive()
            bitsSpendingPresenter?.onDestroy()
            bitsSpendingPresenter = bitsSpendingPresenterFactory.create(channelInfo, factory).also {
                // Drawers are closed and the picker reset so no bits state from the previous
                // channel stays visible.
                chatDrawersPresenter.closeDrawers()
                chatDrawersPresenter.resetBitsPicker()
                it.setBitsEnabled(true)
                it.onActive()
                registerSubPresenterForLifecycleEvents(it)
            }

            // Subscribes to the new presenter's events; each one maps to drawer changes or state
            // machine events.
            bitsSpendingPresenter?.eventObserver?.let {
                directSubscribe(it) { bitsState ->
                    when (bitsState) {
                        is BitsSpendingPresenter.BitsEvent.TransactionStarted -> {
                            // A cheer transaction in progress closes every drawer.
                            chatDrawersPresenter.closeDrawers()
                        }
                        is BitsSpendingPresenter.BitsEvent.BitsError -> {
                            // A bits fetch error hides the selector and lets the drawers presenter
                            // react to the error.
                            stateMachine.pushEvent(StateUpdateEvents.BitsAvailabilityChanged(false))
                            chatDrawersPresenter.onBitsFetchError(bitsState)
                        }
                        is BitsSpendingPresenter.BitsEvent.NotEligible -> {
                            stateMachine.pushEvent(StateUpdateEvents.BitsAvailabilityChanged(false))
                        }
                        is BitsSpendingPresenter.BitsEvent.BitsInfoSuccess -> {
                            // Cheermotes are set on the drawers before the selector visibility is
                            // pushed.
                            chatDrawersPresenter.setCheermotes(bitsState.cheermotesHelper).also {
                                stateMachine.pushEvent(StateUpdateEvents.BitsAvailabilityChanged(bitsState.isVisible))
                            }
                        }
                        is BitsSpendingPresenter.BitsEvent.BuyBitsEnabled -> {
                            // The first call applies the event's flag; the build check then may
                            // turn the button on again.
                            chatDrawersPresenter.enableBuyBitsButton(bitsState.isVisible)
                            if (BuildConfigUtil.isMetaVrBuild()) {
                                // Always enable the buy bits button on Meta VR builds.
                                chatDrawersPresenter.enableBuyBitsButton(true)
                            }
                        }
                        is BitsSpendingPresenter.BitsEvent.SendCheerBitsError -> {
                            // A failed cheer puts its message back into the input; the keyboard
                            // opens only when that text is non-empty, and EditMessageRequested
                            // makes the bar visible with SEND and the bits selector shown when
                            // bits are enabled.
                            val text = bitsState.pendingBitsList.mMessage
                            messageInputPresenter.setMessageInputHighlighted(false)
                            messageInputPresenter.setMessageInputText(text)
                            if (text.isNotEmpty()) messageInputPresenter.showKeyboardAndFocus()

                            stateMachine.pushEvent(StateUpdateEvents.EditMessageRequested)
                        }
                        is BitsSpendingPresenter.BitsEvent.ResetMessageInputViewRequested -> {
                            // The bits presenter decides whether the reset clears and collapses
                            // the input.
                            resetToDefaultMessageInputState(clearAndCollapse = bitsState.shouldClearAndCollapse)
                        }
                        is BitsSpendingPresenter.BitsEvent.ShowTransactionWarningRequested -> {
                            // The send button is hidden and the reducer switches to BITS_CANCEL
                            // and locks input; clearBitsTimer during a reset or
                            // CancelBitsTimerRequested un-hides the send button.
                            messageInputPresenter.setForceHideSendButton(true)
                            stateMachine.pushEvent(
                                StateUpdateEvents.ShowCancelMessageActionRequested
                            )
                        }
                        is BitsSpendingPresenter.BitsEvent.ClearAndHideBitsView -> { /* no-op */
                        }
                    }
                }
            }
        }
    }

    fun showLoginRequiredActionSheet() {
        // Passed straight to the banners presenter.
        chatMessageInputBannersPresenter.showLoginRequiredActionSheet()
    }

    // bitsEnabled is the only assisted argument; every other dependency is injected.
    @AssistedFactory
    interface Factory {
        /**
         * Passing false keeps the bits selector hidden for every event in the reducer.
         */
        fun createChatMessageInputViewPresenter(bitsEnabled: Boolean): ChatMessageInputViewPresenter
    }

    companion object
}
