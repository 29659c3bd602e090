/*
 * Drives the watch-streak milestone footer through one StateMachine that folds four inputs into a
 * single State: footer clicks, data pushed by show and setCommunityPointsIconUrl, chat rules
 * events, and chat rules state. Each state change is mapped to a
 * ViewerMilestoneFooterViewDelegate.State and rendered. Side effects run as Actions: opening the
 * share flow, the reset snackbar, tracking and saving the new-indicator flag. When the rules state
 * says rules will be shown, sharing is two steps: the click sets chatRulesAcceptPending and asks
 * for the rules prompt, and a later ChatRulesAccepted opens the share dialog. Callers use show to
 * push data and inflate the view, and hide to detach it.
 */
package tv.twitch.android.shared.community.points.presenters

import android.text.Spannable
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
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
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.shared.callouts.model.PrivateCalloutsChatActionsRequest
import tv.twitch.android.shared.chat.pub.rules.ChatRulesEvent
import tv.twitch.android.shared.chat.pub.rules.ChatRulesRequest
import tv.twitch.android.shared.chat.pub.rules.ChatRulesState
import tv.twitch.android.shared.community.points.R as PointsR
import tv.twitch.android.shared.community.points.viewdelegate.ViewerMilestoneFooterViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.ViewerMilestoneFooterViewDelegateFactory
import tv.twitch.android.shared.messageinput.pub.ChatMessageInputRequest
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.watchstreaks.pub.MilestoneShareStatus
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestone
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksPreferences
import tv.twitch.android.shared.watchstreaks.pub.WatchStreaksTracker
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NumberFormatUtil

/**
 * Presenter for the milestone footer; all its state lives in stateMachine, and the public methods
 * only push events or inflate and detach the view.
 */
class ViewerMilestoneFooterPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val viewDelegateFactory: ViewerMilestoneFooterViewDelegateFactory,
    private val snackbarViewContainer: SnackbarViewContainer,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val chatMessageInputRequestUpdater: DataUpdater<ChatMessageInputRequest>,
    private val chatActionsRequestDataUpdater: DataUpdater<PrivateCalloutsChatActionsRequest>,
    private val watchStreaksPreferences: WatchStreaksPreferences,
    private val watchStreaksTracker: WatchStreaksTracker,
    private val chatRulesEventDataProvider: DataProvider<ChatRulesEvent>,
    private val chatRulesStateDataProvider: DataProvider<ChatRulesState>,
    private val chatRulesRequestUpdater: DataUpdater<ChatRulesRequest>,
) : RxPresenter<
    ViewerMilestoneFooterPresenter.State,
    ViewerMilestoneFooterViewDelegate>() {

    /**
     * Everything the footer renders or needs for a click; data == null is rendered as the
     * "calculating" placeholder.
     */
    data class State(
        val channelId: String?,
        val data: WatchStreakMilestone?,
        val channelPointsIcon: String?,
        val isFirstView: Boolean,
        /** Current state of chat rules; decides whether tapping share first shows the rules prompt. */
        val chatRulesState: ChatRulesState,
        val chatRulesAcceptPending: Boolean,
    ) : PresenterState

    /**
     * Inputs to stateMachine; View events come from the delegate, the rest come from public
     * methods and the chat rules providers.
     */
    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object StreakShareButtonClicked : View()
            object StreakResetCtaClicked : View()
        }

        /**
         * Replaces both channelId and data together, so a null milestone clears any earlier one.
         */
        data class DataUpdated(val channelId: String?, val data: WatchStreakMilestone?) : Event()
        data class UpdatePointsIcon(val data: String?) : Event()
        data class ChatRulesEventObserved(val event: ChatRulesEvent) : Event()
        data class ChatRulesStateUpdated(val rulesState: ChatRulesState) : Event()
    }

    /**
     * Side effects returned by stateUpdater and run by actionHandler.
     */
    sealed class Action : PresenterAction {
        data class OpenShareDialog(val channelId: String?, val milestone: WatchStreakMilestone?) : Action()
        data class ShowStreakResetSnackbar(val channelId: String?, val milestone: WatchStreakMilestone?) : Action()
        object UpdateNewItemIndicatorFlag : Action()
        /**
         * The stateUpdater shown here never returns this action; show calls trackImpression
         * directly.
         */
        data class TrackImpression protected constructor(
            val channelId: String?,
            val milestone: WatchStreakMilestone?,
        ) : Action()
        /**
         * Asks the chat rules feature to show its prompt before sharing.
         */
        object ShowChatRules: Action()
    }

    /**
     * isFirstView is read from preferences once, at construction, and no event changes it
     * afterwards.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(
            channelId = null,
            data = null,
            channelPointsIcon = null,
            isFirstView = !watchStreaksPreferences.userHasSeenCommunityRewardsNewIndicator,
            chatRulesState = ChatRulesState.Uninitialized,
            chatRulesAcceptPending = false
        ),
        actionHandler = { action ->
            when (action) {
                is Action.OpenShareDialog -> openShareDialog(shareChannelId = action.channelId, milestone = action.milestone)
                is Action.ShowStreakResetSnackbar -> showStreakResetSnackbar(channelId = action.channelId, milestone = action.milestone)
                // Runs after every DataUpdated and saves the flag, but the State's isFirstView
                // keeps the value read at construction; only a new presenter reads the saved
                // value.
                Action.UpdateNewItemIndicatorFlag -> updateNewItemIndicatorFlag()
                is Action.TrackImpression -> trackImpression(channelId = action.channelId, milestone = action.milestone)
                Action.ShowChatRules -> pushShowChatRulesRequest()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.View.StreakShareButtonClicked -> {
                    // When rules will be shown, the click only marks the share as pending and
                    // requests the prompt; the share dialog waits for ChatRulesAccepted.
                    if (state.chatRulesState.willShowRules) {
                        (state.copy(chatRulesAcceptPending = true)) + Action.ShowChatRules
                    } else {
                        // Rules will not be shown, so proceed straight to the share dialog
                        state + Action.OpenShareDialog(state.channelId, state.data)
                    }
                }
                is Event.DataUpdated -> {
                    (state.copy(
                            channelId = event.channelId,
                            data = event.data
                        )) + Action.UpdateNewItemIndicatorFlag
                }
                is Event.View.StreakResetCtaClicked -> state + Action.ShowStreakResetSnackbar(channelId = state.channelId, milestone = state.data)
                is Event.UpdatePointsIcon -> noAction(state.copy(channelPointsIcon = event.data))
                is Event.ChatRulesStateUpdated -> noAction(state.copy(chatRulesState = event.rulesState))
                is Event.ChatRulesEventObserved ->
                    when (event.event) {
                        // An accept opens the share dialog only when chatRulesAcceptPending is
                        // set, so a rules acceptance started from elsewhere in chat does not open
                        // it here. Accept and dismiss both clear the pending flag.
                        ChatRulesEvent.ChatRulesAccepted ->
                            if (state.chatRulesAcceptPending) {
                                (state.copy(chatRulesAcceptPending = false)) + Action.OpenShareDialog(state.channelId, state.data)
                            } else {
                                // An accept with no pending share, for example one started from
                                // elsewhere in chat, leaves state unchanged.
                                noAction(state)
                            }
                        // After a dismiss, a later accept no longer opens the share dialog until
                        // the share button is clicked again.
                        ChatRulesEvent.ChatRulesDismissed -> noAction(state.copy(chatRulesAcceptPending = false))
                        // Showing the prompt changes nothing; only accept or dismiss resolve the
                        // pending share.
                        ChatRulesEvent.ChatRulesShown -> noAction(state)
                    }
            }
        }
    )

    /**
     * Runs at construction, so the chat rules streams update state even before show inflates the
     * view.
     */
    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)

        // distinctUntilChanged skips re-rendering when the delegate and state pair equals the last
        // one, for example when a ChatRulesShown event returns the same state.
        viewAndStateObserver()
            .distinctUntilChanged()
            .directSubscribe { (viewDelegate, state) ->
                viewDelegate.render(getViewDelegateState(state))
            }

        // Forwards clicks from the delegate unchanged; they arrive as Event.View instances.
        viewEventObserver()
            .directSubscribe { stateMachine.pushEvent(it) }

        observeChatRulesEvents()
        observeChatRulesState()
    }

    /**
     * A null, empty or blank URL such as "  " falls back to the bundled crystal ball drawable; any
     * other value is loaded as a remote image.
     */
    private fun createRewardPointIcon(channelPointsIconUrl: String?): AnnotationSpanArgType {
        return if (channelPointsIconUrl.isNullOrBlank()) {
            AnnotationSpanArgType.LocalImage(
                PointsR.drawable.ic_crystal_ball,
                MediaSpan.Type.Reward
            )
        } else {
            AnnotationSpanArgType.RemoteImage(channelPointsIconUrl, MediaSpan.Type.Reward)
        }
    }

    /**
     * Maps State to what the delegate draws, turning milestone numbers into title, subtitle,
     * progress and button visibility.
     */
    private fun getViewDelegateState(state: State): ViewerMilestoneFooterViewDelegate.State {
        // No milestone yet: placeholder texts, progress 0 of 3, both buttons hidden, and the new
        // indicator still follows isFirstView.
        if (state.data == null) {
            return ViewerMilestoneFooterViewDelegate.State(
                milestoneTitleText = StringResource.fromStringId(R.string.watch_streak_calculating_title),
                milestoneSubText = activity.getString(R.string.watch_streak_calculating_subtitle),
                milestoneProgressBarValue = 0,
                milestoneProgressBarMax = 3,
                milestoneShareButtonVisibility = View.GONE,
                milestoneStreakInfoButtonVisibility = View.GONE,
                showNewItemIndicator = state.isFirstView,
            )
        }

        // The milestone value is converted to Int because it is used as both the progress value
        // and the title argument.
        val milestones = state.data.viewerMilestone.value.toInt()
        val maxMilestones = state.data.watchStreakThreshold
        val totalBonusCoins = state.data.watchStreakCopoBonus
        val shareStatus = state.data.viewerMilestone.shareStatus
        val wasReset = state.data.viewerMilestone.wasReset

        // The share button is shown only for CAN_SHARE; every other status hides it.
        val shareButtonVisibility = when (shareStatus) {
            MilestoneShareStatus.CAN_SHARE -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        // The reset info button needs a reset streak and a hidden share button, so the two buttons
        // are never visible together.
        val resetCtaVisibility = if (wasReset && shareButtonVisibility != View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The reward icon fills the "reward-icon" annotation in every subtitle variant below.
        val expandedContentSubtitle: Spannable
        val rewardIcon = createRewardPointIcon(state.channelPointsIcon)
        val annotationList = mapOf("reward-icon" to rewardIcon)

        // Being one away wins over the other cases: threshold 5 and value 4 gives 5 - 4 = 1, so
        // the "one away" text is used even if the status is CAN_SHARE.
        if (maxMilestones - milestones == 1) {
            expandedContentSubtitle = annotationSpanHelper.createAnnotatedSpannable(
                R.string.watch_streak_subtitle_one_away_points,
                annotationList,
                *arrayOf(NumberFormatUtil.format(totalBonusCoins))
            )
        } else if (shareStatus == MilestoneShareStatus.CAN_SHARE) {
            // The threshold is passed as the plural quantity and as the first format argument,
            // followed by the formatted bonus.
            expandedContentSubtitle = annotationSpanHelper.createAnnotatedSpannable(
                R.plurals.watch_streak_subtitle_reached_points_plural,
                annotationList,
                maxMilestones,
                *arrayOf(maxMilestones.toString(), NumberFormatUtil.format(totalBonusCoins))
            )
        } else {
            // Same arguments as the reached case, but with the general subtitle plural.
            expandedContentSubtitle = annotationSpanHelper.createAnnotatedSpannable(
                R.plurals.watch_streak_subtitle_points,
                annotationList,
                maxMilestones,
                *arrayOf(maxMilestones.toString(), NumberFormatUtil.format(totalBonusCoins))
            )
        }

        // Progress is value out of threshold, for example 2 of 5, and the title formats the same
        // value.
        return ViewerMilestoneFooterViewDelegate.State(
            milestoneTitleText = StringResource.fromStringId(R.string.watch_streak_title, milestones),
            milestoneSubText = expandedContentSubtitle,
            milestoneProgressBarValue = milestones,
            milestoneProgressBarMax = maxMilestones,
            milestoneShareButtonVisibility = shareButtonVisibility,
            milestoneStreakInfoButtonVisibility = resetCtaVisibility,
            showNewItemIndicator = state.isFirstView,
        )
    }

    /**
     * Every rules event goes into the state machine; only accept and dismiss change state.
     */
    private fun observeChatRulesEvents() {
        chatRulesEventDataProvider.dataObserver().directSubscribe {
            stateMachine.pushEvent(Event.ChatRulesEventObserved(it))
        }
    }

    /**
     * Keeps State.chatRulesState current, which the share click checks through willShowRules.
     */
    private fun observeChatRulesState() {
        chatRulesStateDataProvider.dataObserver().directSubscribe {
            Logger.d(LogTag.WATCH_STREAKS, "Chat rules state update: $it")
            stateMachine.pushEvent(Event.ChatRulesStateUpdated(it))
        }
    }

    /**
     * Gets the share flow ready in chat: sets the share state, opens the keyboard, then tracks the
     * click; a null milestone returns before any of these.
     */
    private fun openShareDialog(shareChannelId: String?, milestone: WatchStreakMilestone?) {
        if (milestone == null) {
            return
        }

        // Tray strings are resolved now from the activity; the request's channelId comes from the
        // milestone, while tracking below uses the presenter's channel id.
        chatActionsRequestDataUpdater.pushUpdate(
            PrivateCalloutsChatActionsRequest.SetWatchStreaksShareState(
                milestoneId = milestone.viewerMilestone.id,
                watchStreakThreshold = milestone.watchStreakThreshold,
                watchStreakCopoBonus = milestone.watchStreakCopoBonus,
                chatInputTrayTitle = StringResource.fromStringId(
                    R.string.watch_streaks_chat_tray_title
                ).getString(activity),
                chatInputTrayBody = StringResource.fromPluralId(
                    R.plurals.watch_streaks_chat_tray_body,
                    milestone.watchStreakThreshold,
                    milestone.watchStreakThreshold
                ).getString(activity),
                channelId = milestone.viewerMilestone.channelId,
                action = {
                    chatMessageInputRequestUpdater.pushUpdate(
                        ChatMessageInputRequest.ResetMessageInputView(
                            true
                        )
                    )
                }
            )
        )
        // Focuses the message input and opens the keyboard after the share state is set, so the
        // user can type the share message.
        chatMessageInputRequestUpdater.pushUpdate(
            ChatMessageInputRequest.OpenKeyboardAndFocus()
        )
        // Tracked as a share click on the collapsed modal, only after both requests have been
        // pushed.
        watchStreaksTracker.trackInteraction(
            channelId = shareChannelId,
            milestone = milestone,
            element = WatchStreaksTracker.Element.COLLAPSED_MODAL,
            ctaAction = WatchStreaksTracker.CtaAction.CLICK_SHARE
        )
    }

    /**
     * Only sends the prompt request; sharing continues when stateMachine receives
     * ChatRulesAccepted.
     */
    private fun pushShowChatRulesRequest() {
        Logger.i(LogTag.WATCH_STREAKS, "Chat rules not yet accepted; pushing request to show prompt")
        chatRulesRequestUpdater.pushUpdate(ChatRulesRequest.ShowPrompt)
    }

    /**
     * The icon is stored in State and re-rendered; a null or blank value shows the local fallback
     * icon.
     */
    fun setCommunityPointsIconUrl(iconUrl: String?) {
        stateMachine.pushEvent(Event.UpdatePointsIcon(iconUrl))
    }

    /**
     * The data event is pushed before inflating, then the impression is tracked directly, also
     * when milestone is null.
     */
    fun show(channelId: String, milestone: WatchStreakMilestone?) {
        stateMachine.pushEvent(Event.DataUpdated(channelId, milestone))
        viewDelegateFactory.inflate()
        trackImpression(channelId, milestone)
    }

    /**
     * Only detaches the view; State, including any pending rules acceptance, is kept for a later
     * show.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Records the reset tooltip impression, then shows an info snackbar that stays until the user
     * closes it.
     */
    private fun showStreakResetSnackbar(channelId: String?, milestone: WatchStreakMilestone?) {
        watchStreaksTracker.trackImpression(channelId, milestone, WatchStreaksTracker.Element.STREAK_TOOLTIP_RESET)
        UtilitySnackbar(
            activity,
            snackbarViewContainer.getViewContainer(),
            UtilitySnackbarType.INFO,
            activity.getString(R.string.watch_streak_reset_info),
            cta = SnackbarCTA.Close(),
            duration = SnackbarDuration.Indefinite
        ).show()
    }

    /**
     * A null milestone is tracked as the collapsed error state; otherwise it is tracked as the
     * collapsed modal.
     */
    private fun trackImpression(channelId: String?, milestone: WatchStreakMilestone?) {
        if (milestone == null) {
            watchStreaksTracker.trackImpression(
                channelId = channelId,
                milestone = null,
                element = WatchStreaksTracker.Element.COLLAPSED_ERROR_STATE
            )
        } else {
            watchStreaksTracker.trackImpression(
                channelId = channelId,
                milestone = milestone,
                element = WatchStreaksTracker.Element.COLLAPSED_MODAL
            )
        }
    }

    /**
     * Saves that the indicator has been seen; the current State's isFirstView does not change.
     */
    private fun updateNewItemIndicatorFlag() {
        watchStreaksPreferences.userHasSeenCommunityRewardsNewIndicator = true
    }
}
