/*
 * Drives the chat input tray for private callouts: resub anniversary tokens, watch streak
 * milestone shares and generic callouts. Requests arrive on three streams (chat action requests,
 * tray visibility and message send requests) and are turned into events pushed into one state
 * machine. Its state updater decides which pending share to hold and emits actions, and its action
 * handler turns those into tray requests, tracking calls, network calls and snackbars. The state
 * holds at most one pending share: a resub token with its session id and optional alert
 * customization, or a watch streak input with its channel. Submitting the tray uses that share and
 * resets to NoPendingToken, and hiding the tray discards it.
 */
package tv.twitch.android.shared.chat.callouts

import javax.inject.Inject
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.ViewerAlertCustomizationSelection
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentAllowedKeywords
import tv.twitch.android.shared.callouts.PrivateCalloutsPostActionContentParser
import tv.twitch.android.shared.callouts.PrivateCalloutsTracker
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.callouts.PrivateCalloutsUiContext
import tv.twitch.android.shared.callouts.event.PrivateCalloutsUpdateRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.chat.pub.PrivateCalloutsMessageSendRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayConfiguration
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayRequest
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayType
import tv.twitch.android.shared.messageinput.pub.tray.ChatTrayVisibilityProvider
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.messageinput.pub.tray.ViewAlertCustomizationAccordionEvent
import tv.twitch.android.shared.watchstreaks.pub.ShareViewerMilestoneResult
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestoneShareHelper
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.RandomUtil

/**
 * The DataUpdater parameters are outbound channels (tray requests, accordion events, message
 * updates, watch streak state, callout completion), and the DataProvider parameters are inbound
 * request streams. The view type is only BaseViewDelegate, so all visible effects go through those
 * channels and snackbars rather than a dedicated view.
 */
class PrivateCalloutsChatActionsPresenter @Inject constructor(
    private val chatTrayVisibilityProvider: ChatTrayVisibilityProvider,
    private val resubNotificationProcessor: ResubNotificationProcessor,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val privateCalloutsTracker: PrivateCalloutsTracker,
    private val chatTrayRequestUpdater: @JvmSuppressWildcards DataUpdater<ChatTrayRequest>,
    private val experimentHelper: ExperimentHelper,
    private val viewerAlertCustomizationAccordionEventUpdater: @JvmSuppressWildcards DataUpdater<ViewAlertCustomizationAccordionEvent>,
    private val privateCalloutsMessageUpdateEventUpdater: @JvmSuppressWildcards DataUpdater<PrivateCalloutsMessageUpdateEvent>,
    private val privateCalloutsPostActionContentParser: PrivateCalloutsPostActionContentParser,
    private val viewerMilestoneShareHelper: ViewerMilestoneShareHelper,
    private val snackbarViewContainer: SnackbarViewContainer,
    private val watchStreaksDataUpdater: @JvmSuppressWildcards DataUpdater<WatchStreakMilestoneState>,
    private val privateCalloutsChatActionsRequestProvider: @JvmSuppressWildcards DataProvider<PrivateCalloutsChatActionsRequest>,
    private val privateCalloutsMessageSendRequestProvider: @JvmSuppressWildcards DataProvider<PrivateCalloutsMessageSendRequest>,
    private val calloutsUpdateRequestDataUpdater: @JvmSuppressWildcards DataUpdater<PrivateCalloutsUpdateRequest>,
) : RxPresenter<PrivateCalloutsChatActionsPresenter.State, BaseViewDelegate>() {

    // Starts with nothing pending. stateUpdater maps (state, event) to a new state plus a list of
    // actions, and actionHandler performs the side effects for each action. One exception is the
    // watch streak error path in the updater, which shows a snackbar and logs directly.
    val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State.NoPendingToken,
        actionHandler = { action ->
            when (action) {
                is Action.SpendToken -> {
                    // A PendingToken is only ever built with a ResubNotification type, and copy
                    // keeps that type, so this check passes for every SpendToken the updater
                    // emits.
                    if (action.type is ChatTrayType.ResubNotification) {
                        spendResubNotificationToken(
                            action.channelName,
                            action.tokenId,
                            action.customMessageText,
                            action.viewerAlertCustomizationSelection,
                            action.sessionId
                        )
                    }
                }

                is Action.NotifyViewerAlertCustomizationSelectionUpdated -> {
                    // The selection can be null when the viewer resets it, and the accordion
                    // receives that null as well.
                    viewerAlertCustomizationAccordionEventUpdater.pushUpdate(
                        ViewAlertCustomizationAccordionEvent.UpdateViewerAlertCustomizationSelection(
                            action.viewerAlertCustomizationSelection
                        )
                    )
                }

                is Action.SendWatchStreakShareMutation -> {
                    // Field validation and error reporting happen inside
                    // shareWatchStreakMilestone, not here.
                    shareWatchStreakMilestone(
                        action.calloutId,
                        action.channelId,
                        action.customMessageText,
                        action.watchStreakShareInput
                    )
                }

                is Action.ShowChatTray -> {
                    chatTrayRequestUpdater.pushUpdate(
                        ChatTrayRequest.ShowChatTray(action.configuration)
                    )
                }

                is Action.TrackCalloutChatClick -> {
                    // The session id is the same one given to FetchAlertCustomization and stored
                    // in PendingToken, so tracking events from one callout click can be
                    // correlated.
                    privateCalloutsTracker.calloutChatClick(
                        action.channelInfo,
                        uiContext = action.uiContext,
                        sessionId = action.sessionId,
                        calloutsCommonModel = action.calloutsCommonModel
                    )
                }
                is Action.FetchAlertCustomization -> {
                    // This does nothing unless the tray type is ResubNotification and the channel
                    // has an id.
                    fetchResubViewerAlertCustomizationAndUpdateAccordion(
                        action.chatTrayType,
                        action.channelInfo,
                        action.sessionId
                    )
                }
                // CompleteActiveCallouts is only requested for the watch streak type and is only
                // emitted when a watch streak share state is set from a request.
                Action.CompleteWatchStreakCallouts -> {
                    calloutsUpdateRequestDataUpdater.pushUpdate(
                        PrivateCalloutsUpdateRequest.CompleteActiveCallouts(
                            PrivateCalloutsType.WATCH_STREAK_REACHED
                        )
                    )
                }
            }
        },
        stateUpdater = eventHandler@{ state, event ->
            when (event) {
                is Event.SetShareStateCallout -> {
                    // If this stays null, the current state is kept (see the end of this branch).
                    // Generic callouts and watch streak callouts without postActionContent
                    // therefore leave any earlier pending share in place.
                    var updatedState: State? = null
                    val model = event.model
                    val clickThroughAction = event.action
                    val uiContext = event.uiContext
                    val channelInfo = event.channelInfo
                    val thumbnailResId = event.iconResId
                    // A new 32-character hex session id is created for every callout click and
                    // shared by all actions built below.
                    val sessionId = RandomUtil.generateRandomHexadecimal32Characters()
                    val chatTrayType = getChatTrayType(model)

                    when (chatTrayType) {
                        is ChatTrayType.Generic -> {}
                        is ChatTrayType.ResubNotification -> {
                            // The token id is the callout model's id, set in getChatTrayType. No
                            // alert customization is chosen yet;
                            // ViewerAlertCustomizationSelectionUpdated fills it in later.
                            updatedState = State.PendingToken(
                                type = chatTrayType,
                                tokenId = chatTrayType.tokenId,
                                viewerAlertCustomizationSelection = null,
                                privateCalloutsShareActionSessionId = sessionId
                            )
                        }
                        ChatTrayType.WatchStreakMilestone -> {
                            val calloutId = model.id
                            val actions = model.actions
                            val postActionContent = actions?.postActionContent
                            // With no postActionContent this only logs. The state is unchanged,
                            // but the tray is still shown and the click is still tracked below.
                            if (postActionContent == null) {
                                Logger.e(
                                    LogTag.WATCH_STREAKS,
                                    "No postActionContent available for WatchStreakMilestone tray"
                                )
                            } else {
                                // A null channelInfo or id gives a null channelId, which the check
                                // below rejects.
                                val channelId = channelInfo?.id?.toString()
                                val watchStreakShareInput = getWatchStreakShareInputFromPostActionContent(postActionContent)
                                // Only the milestone id and channel are required here. Threshold
                                // and bonus may still be null and are checked only when the share
                                // is sent.
                                if (watchStreakShareInput.milestoneId == null
                                    || channelId.isNullOrEmpty()
                                ) {
                                    showErrorSnackbar(R.string.watch_streaks_chat_tray_body_error_snackbar_text)
                                    Logger.e(
                                        LogTag.WATCH_STREAKS,
                                        "milestoneId: ${watchStreakShareInput.milestoneId} not found in $postActionContent for channelId: $channelId"
                                    )
                                    // The early return emits no actions, so the tray is not shown
                                    // and the click is not tracked.
                                    return@eventHandler state.noAction()
                                }
                                updatedState = State.WatchStreakLoaded(
                                    calloutId,
                                    channelId,
                                    watchStreakShareInput
                                )
                            }
                        }
                    }
                    // listOfNotNull drops the fetch when the experiment is off and the tray when
                    // the model has no actions. The tracking action is always included.
                    val actionList = listOfNotNull(
                        if (experimentHelper.isInOnGroupForBinaryExperiment(Experiment.VIEWER_ALERT_CUSTOMIZATION)) {
                            Action.FetchAlertCustomization(
                                chatTrayType = chatTrayType,
                                channelInfo = channelInfo,
                                sessionId = sessionId
                            )
                        } else {
                            null
                        },
                        model.actions?.let {
                            // A local resource id takes priority over the model's thumbnail.
                            val icon = getIcon(thumbnailResId, model.thumbnail)
                            val title = StringResource.fromString(it.chatInputTrayTitle)
                            // A missing body becomes an empty string, while the title is passed as
                            // given.
                            val body = StringResource.fromString(it.chatInputTrayBody.orEmpty())
                            val trayConfiguration = ChatTrayConfiguration.GenericChatTrayWithIcon(
                                title,
                                body,
                                icon,
                                action = clickThroughAction,
                                type = chatTrayType,
                                populatedContent = it.postActionContent.takeIf { usePopulatedContentAsMessage(model.type) }
                            )
                            Action.ShowChatTray(trayConfiguration)
                        },
                        Action.TrackCalloutChatClick(
                            channelInfo = channelInfo,
                            uiContext = uiContext,
                            sessionId = sessionId,
                            calloutsCommonModel = model
                        )
                    )

                    (updatedState ?: state).plus(actionList)
                }

                is Event.ChatTraySubmitted -> {
                    // Any pending share is used once and the state returns to NoPendingToken.
                    // Which side-effect action is emitted depends on what was pending.
                    State.NoPendingToken.plus(
                        when (state) {
                            is State.PendingToken -> {
                                Action.SpendToken(
                                    state.type,
                                    event.channelName,
                                    state.tokenId,
                                    event.customMessageText,
                                    state.viewerAlertCustomizationSelection,
                                    state.privateCalloutsShareActionSessionId
                                )
                            }
                            is State.WatchStreakLoaded -> {
                                Action.SendWatchStreakShareMutation(
                                    state.calloutId,
                                    state.channelId,
                                    event.customMessageText,
                                    state.watchStreakShareInput
                                )
                            }
                            // With nothing pending, a submitted tray message causes no state
                            // change and no action.
                            State.NoPendingToken -> return@eventHandler state.noAction()
                        }
                    )
                }

                // Hiding the tray discards any pending token or watch streak input, so a later
                // submit does nothing.
                Event.ChatTrayDismissed -> {
                    State.NoPendingToken.noAction()
                }

                is Event.ViewerAlertCustomizationSelectionUpdated -> {
                    val pendingTokenState = state
                    // The selection is stored only while a resub token is pending. In any other
                    // state it is dropped and the accordion is not notified.
                    if (pendingTokenState is State.PendingToken) {
                        pendingTokenState.copy(viewerAlertCustomizationSelection = event.viewerAlertCustomizationSelection).plus(
                            Action.NotifyViewerAlertCustomizationSelectionUpdated(event.viewerAlertCustomizationSelection)
                        )
                    } else {
                        state.noAction()
                    }
                }

                is Event.SetShareStateWatchStreak -> {
                    // Unlike the callout path, all three values arrive as non-null numbers from
                    // the request.
                    val watchStreakShareInput = WatchStreakShareInput(
                        milestoneId = event.milestoneId,
                        watchStreakThreshold = event.watchStreakThreshold,
                        watchStreakCopoBonus = event.watchStreakCopoBonus
                    )
                    // calloutId is null here, so a successful share hides call-to-action buttons
                    // by callout type instead of by id.
                    val updatedState = State.WatchStreakLoaded(
                        calloutId = null,
                        watchStreakShareInput = watchStreakShareInput,
                        channelId = event.channelId
                    )
                    // The tray uses the flame icon with no prefilled message. Active watch streak
                    // callouts are marked complete as soon as the tray opens, before any share is
                    // sent.
                    updatedState.plus(
                        listOf(
                            Action.ShowChatTray(
                                ChatTrayConfiguration.GenericChatTrayWithIcon(
                                    StringResource.fromString(event.chatInputTrayTitle),
                                    StringResource.fromString(event.chatInputTrayBody),
                                    Icon.LocalIcon(UiKitR.drawable.flame),
                                    populatedContent = null,
                                    action = event.action,
                                    type = ChatTrayType.WatchStreakMilestone
                                )
                            ),
                            Action.CompleteWatchStreakCallouts
                        )
                    )
                }
            }
        }
    )

    // Registers the machine first, then starts the three subscriptions that push events into it.
    init {
        registerStateMachine(stateMachine)
        observeChatTrayHidden()
        observeChatActionsRequests()
        observeChatTrayMessageSendRequests()
    }

    // On success, this tracks that the customize-alert menu is ready and asks the tray to show the
    // alert accordion under the same session id as the callout click.
    private fun fetchResubViewerAlertCustomizationAndUpdateAccordion(
        chatTrayType: ChatTrayType,
        channelInfo: ChannelInfo?,
        sessionId: String
    ) {
        if (chatTrayType is ChatTrayType.ResubNotification) {
            channelInfo?.id?.let { channelId ->
                resubNotificationProcessor.fetchViewerAlertCustomization(channelId).asyncSubscribe(onSuccess = { viewerAlertCustomization ->
                    privateCalloutsTracker.trackViewerCustomizationInteraction(sessionId, PrivateCalloutsTracker.ViewerAlertCustomizationSubEvent.CustomizeAlertMenuReady,
                        viewerAlertCustomization.channelId,
                        viewerAlertCustomization.alertSetID,
                        viewerAlertCustomization.viewerCustomizationID,
                        null, null)
                    chatTrayRequestUpdater.pushUpdate(
                        ChatTrayRequest.ShowViewerAlertAccordion(
                            viewerAlertCustomization,
                            sessionId
                        )
                    )
                })
            }
        }
    }

    // For example, a RESUB_ANNIVERSARY model with id "a1" becomes ResubNotification(tokenId =
    // "a1"). Every type other than the two listed becomes Generic.
    private fun getChatTrayType(model: PrivateCalloutsCommonModel): ChatTrayType = when (model.type) {
        PrivateCalloutsType.RESUB_ANNIVERSARY -> {
            ChatTrayType.ResubNotification(tokenId = model.id)
        }

        PrivateCalloutsType.WATCH_STREAK_REACHED -> {
            ChatTrayType.WatchStreakMilestone
        }

        else -> {
            ChatTrayType.Generic()
        }
    }

    // A null resource id falls back to a user-generated icon built from the thumbnail string, and
    // a null thumbnail becomes an empty string.
    private fun getIcon(
        thumbnailResId: Int?,
        thumbnail: String?
    ): Icon {
        return thumbnailResId?.let {
            Icon.LocalIcon(thumbnailResId)
        } ?: Icon.UserGeneratedIcon(thumbnail.orEmpty())
    }

    // Reads three keywords from the same content string. The numeric ones go through toIntOrNull,
    // so a value of "5" becomes 5 while a non-numeric value or a missing keyword becomes null.
    private fun getWatchStreakShareInputFromPostActionContent(postActionContent: String): WatchStreakShareInput {
        return WatchStreakShareInput(
            milestoneId = privateCalloutsPostActionContentParser.parseKeywordInPostActionContent(
                postActionContent,
                PrivateCalloutsPostActionContentAllowedKeywords.MILESTONE_ID.value
            ),
            watchStreakCopoBonus = privateCalloutsPostActionContentParser.parseKeywordInPostActionContent(
                postActionContent,
                PrivateCalloutsPostActionContentAllowedKeywords.COPO_BONUS.value
            )?.toIntOrNull(),
            watchStreakThreshold = privateCalloutsPostActionContentParser.parseKeywordInPostActionContent(
                postActionContent,
                PrivateCalloutsPostActionContentAllowedKeywords.THRESHOLD.value
            )?.toIntOrNull()
        )
    }

    // Turns each request type into a state machine event. ResetSelection is sent as a selection
    // update with null, which clears the stored choice.
    private fun observeChatActionsRequests() {
        privateCalloutsChatActionsRequestProvider.dataObserver().directSubscribe { event ->
            when (event) {
                is PrivateCalloutsChatActionsRequest.SetPrivateCalloutsShareState -> {
                    stateMachine.pushEvent(
                        Event.SetShareStateCallout(
                            event.model,
                            event.action,
                            event.uiContext,
                            event.channelInfo,
                            event.iconResId
                        )
                    )
                }
                is PrivateCalloutsChatActionsRequest.SetWatchStreaksShareState -> {
                    stateMachine.pushEvent(
                        Event.SetShareStateWatchStreak(
                            milestoneId = event.milestoneId,
                            watchStreakThreshold = event.watchStreakThreshold,
                            watchStreakCopoBonus = event.watchStreakCopoBonus,
                            chatInputTrayTitle = event.chatInputTrayTitle,
                            chatInputTrayBody = event.chatInputTrayBody,
                            channelId = event.channelId,
                            action = event.action
                        )
                    )
                }
                is PrivateCalloutsChatActionsRequest.UpdateViewerAlertCustomizationSelection -> {
                    stateMachine.pushEvent(Event.ViewerAlertCustomizationSelectionUpdated(event.viewerAlertCustomizationSelection))
                }
                is PrivateCalloutsChatActionsRequest.ResetSelection -> {
                    stateMachine.pushEvent(Event.ViewerAlertCustomizationSelectionUpdated(null))
                }
            }
        }
    }

    // Only transitions to hidden matter. A visible emission is ignored.
    private fun observeChatTrayHidden() {
        chatTrayVisibilityProvider.observeChatTrayVisibility().directSubscribe { isVisible ->
            if (!isVisible) {
                stateMachine.pushEvent(Event.ChatTrayDismissed)
            }
        }
    }

    // Only SendMessage requests are turned into events. The entered text may be empty.
    private fun observeChatTrayMessageSendRequests() {
        privateCalloutsMessageSendRequestProvider.dataObserver().directSubscribe { messageSendEvent ->
            when (messageSendEvent) {
                is PrivateCalloutsMessageSendRequest.SendMessage -> {
                    stateMachine.pushEvent(
                        Event.ChatTraySubmitted(
                            messageSendEvent.channelName,
                            messageSendEvent.channelId,
                            messageSendEvent.enteredText
                        )
                    )
                }
            }
        }
    }

    // Runs only from a WatchStreakLoaded state. Every field must be present and the channel
    // non-empty before the network call; otherwise only the error snackbar is shown.
    private fun shareWatchStreakMilestone(
        calloutId: String?,
        channelId: String,
        customMessageText: String,
        watchStreakShareInput: WatchStreakShareInput
    ) {
        if (watchStreakShareInput.milestoneId == null || watchStreakShareInput.watchStreakCopoBonus == null ||
            watchStreakShareInput.watchStreakThreshold == null || channelId.isEmpty()
        ) {
            showErrorSnackbar(R.string.watch_streaks_chat_tray_body_error_snackbar_text)
            return
        }
        // After the null check above, milestoneId, threshold and bonus are smart-cast to non-null
        // for the rest of this method.
        viewerMilestoneShareHelper.shareMilestone(
            watchStreakShareInput.milestoneId,
            channelId,
            customMessageText
        ).asyncSubscribe(
            onSuccess = { shareViewerMilestoneResult ->
                when (shareViewerMilestoneResult) {
                    is ShareViewerMilestoneResult.Failure -> {
                        showErrorSnackbar(R.string.watch_streaks_chat_tray_body_error_snackbar_text)
                        Logger.e(
                            LogTag.WATCH_STREAKS,
                            "Error code, ${shareViewerMilestoneResult.errorCode}, occurred when sharing the Watch Streak Milestone. Throwable: ${shareViewerMilestoneResult.throwable}"
                        )
                    }
                    is ShareViewerMilestoneResult.Success -> {
                        // A known callout id hides that one message's button. Without one (the
                        // request path), every WATCH_STREAK_REACHED button is hidden instead.
                        calloutId?.let {
                            privateCalloutsMessageUpdateEventUpdater.pushUpdate(
                                PrivateCalloutsMessageUpdateEvent.HideCTAButton(
                                    calloutId
                                )
                            )
                        } ?: privateCalloutsMessageUpdateEventUpdater.pushUpdate(
                            PrivateCalloutsMessageUpdateEvent.HideCTAButtonByType(
                                PrivateCalloutsType.WATCH_STREAK_REACHED
                            )
                        )
                        // The published channel id comes from the returned milestone, not from the
                        // channelId argument. The threshold and bonus are the values the viewer
                        // shared.
                        watchStreaksDataUpdater.pushUpdate(
                            WatchStreakMilestoneState.Enabled(
                                channelId = shareViewerMilestoneResult.milestone.channelId,
                                milestone = WatchStreakMilestone(
                                    viewerMilestone = shareViewerMilestoneResult.milestone,
                                    watchStreakThreshold = watchStreakShareInput.watchStreakThreshold,
                                    watchStreakCopoBonus = watchStreakShareInput.watchStreakCopoBonus
                                )
                            )
                        )
                    }
                }
                chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.HideChatTray)
            },
            onError = {
                showErrorSnackbar(R.string.watch_streaks_chat_tray_body_error_snackbar_text)
                Logger.e(
                    LogTag.WATCH_STREAKS,
                    "An error occurred when sharing the Watch Streak Milestone. Error: ",
                    it
                )
            }
        )
    }

    // The snackbar is attached to the container supplied by snackbarViewContainer.
    private fun showErrorSnackbar(stringResId: Int) {
        snackbarHelperWrapper.createErrorSnackbar(
            snackbarViewContainer.getViewContainer(),
            stringResId
        )
    }

    // Spends the resub token, adding the alert customization only when the experiment is on at
    // send time.
    private fun spendResubNotificationToken(
        channelName: String,
        tokenId: String,
        customMessageText: String,
        viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
        sessionId: String
    ) {
        // If the experiment is off when the token is spent, any stored selection is dropped and no
        // share click is tracked.
        val selection = viewerAlertCustomizationSelection.takeIf {
            experimentHelper.isInOnGroupForBinaryExperiment(Experiment.VIEWER_ALERT_CUSTOMIZATION)
        }
        selection?.let {
            privateCalloutsTracker.trackViewerCustomizationInteraction(sessionId, PrivateCalloutsTracker.ViewerAlertCustomizationSubEvent.ClickShare,
                it.channelID,
                it.alertSetID,
                it.viewerCustomizationID,
                it.sound,
                it.image)
        }
        // An empty message is sent as null. On completion the tray is hidden; on error the resub
        // error snackbar is shown and the tray stays open.
        resubNotificationProcessor.useResubNotificationToken(
            channelName,
            tokenId,
            customMessageText.takeIf { it.isNotEmpty() },
            selection
        ).asyncSubscribe(
            onComplete = { chatTrayRequestUpdater.pushUpdate(ChatTrayRequest.HideChatTray) },
            onError = {
                showErrorSnackbar(R.string.resub_notification_error_snackbar_text)
            }
        )
    }

    /**
     * Sometimes, there are cases where the content from the notification should NOT automatically be used as
     * the user's custom message. By default, we want to return true.
     */
    private fun usePopulatedContentAsMessage(type: PrivateCalloutsType): Boolean = when (type) {
        // For watch streaks, postActionContent holds the milestone keywords, not text for the
        // viewer's message.
        PrivateCalloutsType.WATCH_STREAK_REACHED -> {
            false
        }
        else -> {
            true
        }
    }

    // The single pending share the presenter can hold at a time.
    sealed class State : PresenterState {
        /**
         * The initial state, and the state after any submit or tray dismissal. Submitting from
         * here does nothing.
         */
        object NoPendingToken : State()
        /**
         * Created only for resub anniversary callouts. The session id is the one generated on the
         * callout click, and the selection stays null until the viewer picks one.
         */
        data class PendingToken(
            val type: ChatTrayType,
            val tokenId: String,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val privateCalloutsShareActionSessionId: String
        ) : State()

        /**
         * calloutId is null when this state comes from a watch streak request rather than a
         * callout. channelId is checked for emptiness on the callout path but not on the request
         * path, so it is checked again before sending.
         */
        data class WatchStreakLoaded(
            val calloutId: String?,
            val channelId: String,
            val watchStreakShareInput: WatchStreakShareInput
        ) : State()
    }

    // Fields are nullable because the callout path parses them from text.
    // shareWatchStreakMilestone refuses to send while any of them is null.
    data class WatchStreakShareInput(
        val milestoneId: String?,
        val watchStreakThreshold: Int?,
        val watchStreakCopoBonus: Int?
    )

    // Side effects the updater asks for; each one is carried out in actionHandler.
    sealed class Action : PresenterAction {
        /**
         * Carries the tray type, but the handler spends the token only for ResubNotification.
         */
        data class SpendToken(
            val type: ChatTrayType,
            val channelName: String,
            val tokenId: String,
            val customMessageText: String,
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?,
            val sessionId: String
        ) : Action()

        data class NotifyViewerAlertCustomizationSelectionUpdated(
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
        ) : Action()

        /**
         * Emitted only when the viewer alert customization experiment is on.
         */
        data class FetchAlertCustomization(
            val chatTrayType: ChatTrayType,
            val channelInfo: ChannelInfo?,
            val sessionId: String
        ) : Action()

        /**
         * Built only from WatchStreakLoaded on submit, combining its stored input with the
         * viewer's message.
         */
        data class SendWatchStreakShareMutation(
            val calloutId: String?,
            val channelId: String,
            val customMessageText: String,
            val watchStreakShareInput: WatchStreakShareInput
        ) : Action()

        /**
         * Carries the tray layout that chatTrayRequestUpdater is asked to show.
         */
        data class ShowChatTray(val configuration: ChatTrayConfiguration) : Action()

        /**
         * Emitted on every callout click that does not return early.
         */
        data class TrackCalloutChatClick(
            val channelInfo: ChannelInfo?,
            val uiContext: PrivateCalloutsUiContext,
            val sessionId: String,
            val calloutsCommonModel: PrivateCalloutsCommonModel
        ) : Action()

        /**
         * Emitted only together with the watch streak tray opened from a request.
         */
        object CompleteWatchStreakCallouts : Action()
    }

    // Inputs to the state machine, each pushed by one of the three observers.
    sealed class Event : StateUpdateEvent {
        /**
         * customMessageText may be empty; spendResubNotificationToken sends an empty message as
         * null.
         */
        data class ChatTraySubmitted(
            val channelName: String,
            private val channelId: String,
            val customMessageText: String
        ) : Event()

        /**
         * Null means the viewer cleared the selection with ResetSelection.
         */
        data class ViewerAlertCustomizationSelectionUpdated(
            val viewerAlertCustomizationSelection: ViewerAlertCustomizationSelection?
        ) : Event()

        /**
         * action is the tray's click-through callback. iconResId, when set, overrides the model
         * thumbnail as the tray icon.
         */
        data class SetShareStateCallout(
            val model: PrivateCalloutsCommonModel,
            val action: (() -> Unit)?,
            val uiContext: PrivateCalloutsUiContext,
            val channelInfo: ChannelInfo?,
            val iconResId: Int?
        ) : Event()

        /**
         * Opens a watch streak tray directly from a request, without a callout model or callout
         * id.
         */
        data class SetShareStateWatchStreak(
            val milestoneId: String,
            val watchStreakThreshold: Int,
            val watchStreakCopoBonus: Int,
            val chatInputTrayTitle: String,
            val chatInputTrayBody: String,
            val channelId: String,
            val action: (() -> Unit)?
        ) : Event()

        /**
         * Pushed whenever the tray becomes hidden, and it discards any pending share.
         */
        object ChatTrayDismissed : Event()
    }
}
