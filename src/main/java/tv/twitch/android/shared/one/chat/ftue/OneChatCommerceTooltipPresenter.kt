/*
 * Decides whether to show a one-time gift-subs or subs tooltip over the one-chat layout, and
 * renders it through a TooltipViewDelegate. Startup runs only when an experiment flag is on and a
 * tooltip is still unseen; it then registers the state machine, subscribes rendering, and starts a
 * position stream and a combined condition stream. When getToolTipToShow picks a type, the
 * condition stream pushes TooltipDataAvailable. processStateUpdates turns that into Visible plus
 * actions that persist the seen flag in theatrePrefs, watch subscribe-button clicks and track an
 * impression. A click moves the state to Completed, and position changes only move a Visible
 * tooltip.
 */
package tv.twitch.android.shared.one.chat.ftue

import android.content.Context
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.OneChatFtueStep
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.models.chat.OneChatPosition
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.helpers.MeowSubsExperiment
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.shared.subscriptions.ExtendedSubButtonState
import tv.twitch.android.shared.subscriptions.UserFollowSubState
import tv.twitch.android.shared.subscriptions.button.TheatreFollowSubscribeButtonPresenter
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.popup.TooltipPosition
import tv.twitch.android.shared.ui.elements.popup.TooltipViewDelegate

class OneChatCommerceTooltipPresenter @Inject constructor(
    private val context: Context,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val meowSubsExperiment: MeowSubsExperiment,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val theatreFollowSubscribeButtonPresenter: TheatreFollowSubscribeButtonPresenter,
    private val theatrePrefs: TheatreLayoutPreferences,
    private val oneChatCommerceTooltipTracker: OneChatCommerceTooltipTracker,
    private val theatreViewStateProvider: DataProvider<TheatreViewState>,
) : RxPresenter<OneChatCommerceTooltipPresenter.State, TooltipViewDelegate>() {
    /**
     * Starts Uninitialized. Actions returned by processStateUpdates are run by actionHandler, so
     * persistence, click observation and tracking happen outside the pure state update.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, Action>(
        initialState = State.Uninitialized,
        actionHandler = ::actionHandler,
        stateUpdater = ::processStateUpdates
    )

    init {
        // The tracker is registered for lifecycle events even when the gating below skips all
        // other wiring.
        registerSubPresenterForLifecycleEvents(oneChatCommerceTooltipTracker)

        if (meowSubsExperiment.meowSubsEnabled() || meowSubsExperiment.meowGiftSubsEnabled()) {
            // If both seen flags are already true, nothing is registered or observed, and
            // stateObserver stays at its initial state.
            if (!theatrePrefs.giftSubsTooltipShown || !theatrePrefs.subsTooltipShown) {
                registerStateMachine(stateMachine)
                // With distinctUntilChanged, an identical delegate and state pair is not rendered
                // twice. Only Visible draws anything; Uninitialized and Completed fall through to
                // the empty branch.
                viewAndStateObserver().distinctUntilChanged().directSubscribe { (delegate, viewState) ->
                    when (val state = viewState) {
                        is State.Visible -> {
                            // The chosen string is formatted with the creator display name, so the
                            // localized text must contain one format slot.
                            delegate.render(
                                TooltipViewDelegate.State(
                                    state.position,
                                    StringResource.fromString(
                                        String.format(
                                            context.getString(
                                                if (state.tooltipType == OneChatCommerceTooltipType.GIFTS) R.string.one_chat_gift_subs_tooltip else R.string.one_chat_subs_tooltip
                                            ),
                                            state.creatorDisplayName
                                        )
                                    ),
                                    true
                                )
                            )
                        }

                        else -> {

                        }
                    }
                }
                // Both streams push into stateMachine, which is registered above.
                observeOneChatPosition()
                observeShowSubOrGiftSubsTooltip()
            }
        }
    }

    private fun actionHandler(action: Action) {
        when (action) {
            // Persisting the flag keeps later presenter instances from wiring up again once both
            // flags are true.
            Action.SetGiftSubsTooltipSeen -> theatrePrefs.giftSubsTooltipShown = true
            Action.SetSubsTooltipSeen -> theatrePrefs.subsTooltipShown = true
            // Starts listening for subscribe-button clicks only after a tooltip has been made
            // visible.
            Action.ObserveForButtonClick -> observeGiftSubsExperienceSeen()
            is Action.TrackImpressionEvent -> oneChatCommerceTooltipTracker.track(
                action.channelID,
                action.tooltipType,
                action.position
            )
        }
    }

    /**
     * Returns null, meaning show nothing, as soon as any gate fails. The gates are checked in
     * order: not in one-chat mode, a video ad playing, the sub button hidden, or the user not
     * following.
     */
    private fun getToolTipToShow(
        userStatus: UserFollowSubState,
        isVideoAdPlaying: Boolean,
        theatreViewState: TheatreViewState
    ): OneChatCommerceTooltipType? {
        if (!theatreViewState.chatViewModel.isOneChatMode()) return null
        if (isVideoAdPlaying) return null
        if (userStatus.extendedSubButtonState is ExtendedSubButtonState.Hidden) return null
        if (!userStatus.following) return null

        val giftSubsEnabled = meowSubsExperiment.meowGiftSubsEnabled()
        val subsEnabled = meowSubsExperiment.meowSubsEnabled()

        // If extendedSubButtonState is neither Hidden nor Shown, this cast throws
        // ClassCastException.
        val shownState = userStatus.extendedSubButtonState as ExtendedSubButtonState.Shown

        if (!shownState.enabled) return null

        // GIFTS needs both seen flags unset and a subscribed user. SUBS needs only the subs flag
        // unset and an unsubscribed user. Example: a subscribed user whose subs tooltip was seen
        // gets null, even with the gift tooltip unseen. An unsubscribed user with subs enabled and
        // the subs flag unset gets SUBS.
        return when {
            giftSubsEnabled && !theatrePrefs.giftSubsTooltipShown && !theatrePrefs.subsTooltipShown && shownState.isSubscribed -> OneChatCommerceTooltipType.GIFTS
            subsEnabled && !theatrePrefs.subsTooltipShown && !shownState.isSubscribed -> OneChatCommerceTooltipType.SUBS
            else -> null
        }
    }

    /**
     * Left maps to ABOVE_LEFT, and every other horizontal position maps to ABOVE_RIGHT.
     */
    private fun getTooltipPosition(position: OneChatHorizontalPosition) =
        if (position == OneChatHorizontalPosition.Left)
            TooltipPosition.ABOVE_LEFT
        else
            TooltipPosition.ABOVE_RIGHT

    private fun observeGiftSubsExperienceSeen() {
        theatreFollowSubscribeButtonPresenter.observeSubscribeClick().directSubscribe {
            // Click events are built only from the gift and subscribe page types. Any other page
            // type is ignored and leaves the state unchanged.
            when (it.first.pageType) {
                SubscriptionPageType.GiftPageType -> {
                    stateMachine.pushEvent(
                        OneChatCommerceTooltipPresenter.UpdateEvent.GiftSubsButtonClicked
                    )
                }

                SubscriptionPageType.SubscribePageType -> {
                    stateMachine.pushEvent(OneChatCommerceTooltipPresenter.UpdateEvent.SubsButtonClicked)
                }

                else -> { /* no-op */
                }
            }
        }
    }

    private fun observeOneChatPosition() {
        // Every emitted position becomes an event. processStateUpdates ignores it unless the
        // tooltip is Visible.
        theatrePrefs.oneChatPositionObserver().directSubscribe {
            stateMachine.pushEvent(
                OneChatCommerceTooltipPresenter.UpdateEvent.OneChatPositionUpdated(
                    getTooltipPosition(it.horizontalPosition)
                )
            )
        }
    }

    private fun observeShowSubOrGiftSubsTooltip() {
        // While the one chat FTUE is still in progress, hold the tooltip back for 30 minutes after it completes
        val shouldInitiallyDelay =
            theatrePrefs.getOneChatCurrentFtueStep() != OneChatFtueStep.FtueComplete
        // Only FtueComplete emissions pass the filter, so the combined stream below stays silent
        // until one arrives. The delay is chosen once, here, from the step at call time.
        val ftueComplete =
            theatrePrefs.oneChatFtueStepObserver().filter { it == OneChatFtueStep.FtueComplete }
                .delay(if (shouldInitiallyDelay) 30L else 0L, TimeUnit.MINUTES)
        val userStatus = theatreFollowSubscribeButtonPresenter.getUserStatusObservable()
        val isVideoAdPlaying = theatreAdsStateProvider.isVideoAdActive()
        val oneChatPosition = theatrePrefs.oneChatPositionObserver()
        val chatBroadcaster = chatPropertiesProvider.chatBroadcaster()
        val theatreViewState = theatreViewStateProvider.dataObserver()

        // combineLatest emits only after all six sources have produced a value. After that, a
        // change in any one source triggers a new evaluation. The FTUE value is discarded in the
        // combiner and acts only as a gate.
        Flowable.combineLatest(
            ftueComplete,
            userStatus,
            isVideoAdPlaying,
            oneChatPosition,
            chatBroadcaster,
            theatreViewState
        ) { _, userFollowSubState, isAdPlaying, oneChatPositionData, chatBroadcasterData, theatreViewStateData ->
            OneChatCommerceTooltipPresenter.TooltipConditionData(
                userFollowSubState,
                isAdPlaying,
                oneChatPositionData,
                chatBroadcasterData,
                theatreViewStateData
            )
        }.asyncSubscribe {
            // Destructuring follows the declaration order of TooltipConditionData's fields, so
            // reordering that class would silently swap these values.
            val (userFollowSubState, isVideoAdPlaying, oneChatPosition, chatBroadcaster, theatreViewState) = it
            val layoutModeType = getToolTipToShow(
                userFollowSubState,
                isVideoAdPlaying,
                theatreViewState
            )
            // A null type pushes no event and leaves the current state unchanged.
            if (layoutModeType != null) {
                stateMachine.pushEvent(
                    UpdateEvent.TooltipDataAvailable(
                        chatBroadcaster.channelInfo,
                        getTooltipPosition(oneChatPosition.horizontalPosition),
                        layoutModeType
                    )
                )
            }
        }
    }

    /**
     * Pure transition function. It returns the next state together with the actions that
     * actionHandler should run.
     */
    fun processStateUpdates(
        state: State,
        stateUpdateEvent: UpdateEvent
    ): StateAndAction<State, Action> {
        return when (stateUpdateEvent) {
            is OneChatCommerceTooltipPresenter.UpdateEvent.TooltipDataAvailable -> {
                // The when is exhaustive over the tooltip types, so adding a type requires a
                // matching seen action here.
                val actionToTake = when (stateUpdateEvent.tooltipType) {
                    OneChatCommerceTooltipType.GIFTS -> Action.SetGiftSubsTooltipSeen
                    OneChatCommerceTooltipType.SUBS -> Action.SetSubsTooltipSeen
                }
                // Three actions are attached to the Visible state: mark the tooltip seen, observe
                // clicks, and track the impression with the channel id, position and type.
                State.Visible(
                    stateUpdateEvent.channelInfo.displayName,
                    stateUpdateEvent.position,
                    stateUpdateEvent.tooltipType
                ) + actionToTake + Action.ObserveForButtonClick + Action.TrackImpressionEvent(
                    stateUpdateEvent.channelInfo.id,
                    stateUpdateEvent.position,
                    stateUpdateEvent.tooltipType
                )
            }

            // A click from either button ends the flow in Completed, whatever the current state,
            // and triggers no actions.
            OneChatCommerceTooltipPresenter.UpdateEvent.SubsButtonClicked, OneChatCommerceTooltipPresenter.UpdateEvent.GiftSubsButtonClicked -> noAction(
                State.Completed
            )

            is OneChatCommerceTooltipPresenter.UpdateEvent.OneChatPositionUpdated -> {
                // Moves only a Visible tooltip. Returning the same instance when the position is
                // unchanged lets distinctUntilChanged suppress a re-render.
                if (state is State.Visible) {
                    if (state.position != stateUpdateEvent.position) noAction(state.copy(position = stateUpdateEvent.position))
                    else noAction(state)
                } else noAction(state)
            }
        }
    }

    fun shouldShowCommerceTooltip() : Flowable<Boolean> {
        // The non-short-circuit or makes this true if the experiment is enabled or either seen
        // flag is unset. Otherwise the empty Flowable completes without emitting.
        return if (meowSubsExperiment.meowSubsOrGiftSubsEnabled() or !theatrePrefs.giftSubsTooltipShown or !theatrePrefs.subsTooltipShown) {
        // Emits true while the state is Visible and false for any other state, skipping repeated
        // values.
        this.stateObserver().map {
                when (it) {
                    is State.Visible -> true
                    else -> false
                }
            }.distinctUntilChanged()
        } else Flowable.empty()
    }

    /**
     * Uninitialized is the state before any tooltip. Visible carries everything render needs.
     * Completed is reached after a button click.
     */
    sealed class State : PresenterState {
        object Uninitialized : State()
        data class Visible(
            val creatorDisplayName: String,
            val position: TooltipPosition,
            val tooltipType: OneChatCommerceTooltipType,
        ) : State()

        object Completed : State()
    }

    /**
     * Side effects produced by processStateUpdates and executed by actionHandler.
     */
    sealed class Action : PresenterAction {
        data class TrackImpressionEvent(
            val channelID: Int,
            val position: TooltipPosition,
            val tooltipType: OneChatCommerceTooltipType
        ) : Action()

        object ObserveForButtonClick : Action()
        object SetGiftSubsTooltipSeen : Action()
        object SetSubsTooltipSeen : Action()
    }

    /**
     * Inputs to processStateUpdates, pushed by the position, click and condition streams.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class TooltipDataAvailable(
            val channelInfo: ChannelInfo,
            val position: TooltipPosition,
            val tooltipType: OneChatCommerceTooltipType
        ) :
            UpdateEvent()

        data class OneChatPositionUpdated(val position: TooltipPosition) : UpdateEvent()
        object SubsButtonClicked : UpdateEvent()
        object GiftSubsButtonClicked : UpdateEvent()
    }

    /**
     * Snapshot of the combined conditions for one evaluation. Its field order is relied on by the
     * destructuring in observeShowSubOrGiftSubsTooltip.
     */
    data class TooltipConditionData(
        val userFollowSubState: UserFollowSubState,
        val isVideoAdActive: Boolean,
        val oneChatPosition: OneChatPosition,
        val chatBroadcaster: ChatBroadcaster,
        val theatreViewState: TheatreViewState
    )
}
