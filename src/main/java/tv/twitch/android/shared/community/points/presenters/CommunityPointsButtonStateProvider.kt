/*
 * Tracks the channel-points button's state and turns it into the button state the view shows.
 * Events come from five sources: the points model, ban status, watch-streak milestones, the
 * rewards-drawer visibility and private callout updates. Each event is pushed into a single state
 * machine, whose reducer builds a new immutable State. Callers use observeButtonState, which maps
 * each State through the login, preference and feature gates, so the button is Hidden, Disabled or
 * Enabled. Animation-end and claim-error callbacks push events that clear values shown only once,
 * such as balanceDiff, multiplierEarned and the claim fields.
 */
package tv.twitch.android.shared.community.points.presenters

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.communitypoints.ActiveClaimModel
import tv.twitch.android.models.communitypoints.ClaimCommunityPointsStatus
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.models.communitypoints.PointsChangedContainer
import tv.twitch.android.shared.callouts.PrivateCalloutsType
import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.models.CommunityPointsButtonState
import tv.twitch.android.shared.community.points.models.WatchStreaksIconSwapState
import tv.twitch.android.shared.preferences.CommunityPointsPreferencesFile
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState

/**
 * Whether the button is visible depends on injected account, preference and feature-flag values
 * that are read each time a state is mapped, not stored in State.
 */
class CommunityPointsButtonStateProvider @Inject constructor(
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val twitchAccountManager: TwitchAccountManager,
    private val communityPointsPreferencesFile: CommunityPointsPreferencesFile,
    @Named("communityPointsEnabled") private val communityPointsEnabled: Boolean,
    private val watchStreaksDataProvider: DataProvider<WatchStreakMilestoneState>,
    private val communityPointsRewardsVisibilityDataProvider: DataProvider<CommunityPointsRewardsPresenter.VisibilityState>,
    private val calloutUpdates: DataProvider<PrivateCalloutsUpdate>
) : RxPresenter<CommunityPointsButtonStateProvider.State, BaseViewDelegate>() {

    /**
     * The initial state has a zero balance, an empty image URL and icon swap Disabled. Registering
     * the machine is what makes stateObserver emit its states, so observeButtonState relies on it.
     */
    private val stateMachine = StateMachine<State, UpdateEvent, PresenterAction>(
        initialState = State(
            balance = 0,
            imageUrl = "",
            pointsName = null,
            claim = null,
            claimStatus = null,
            isChannelPointsEnabled = false,
            isBanned = false,
            multiplierEarned = null,
            pointsChangedContainer = null,
            canRedeemForFree = false,
            balanceDiff = 0,
            streakValue = null,
            streakThreshold = null,
            WatchStreaksIconSwapState.Disabled,
        ),
        stateUpdater = ::processStateUpdate,
    ).also { registerStateMachine(it) }

    /**
     * Subscriptions start during construction, so events can reach the machine before anyone
     * observes the button state.
     */
    init {
        communityPointsDataProvider.observeModelChanges().asyncSubscribe { model ->
            stateMachine.pushEvent(UpdateEvent.ModelUpdated(model))
        }
        communityPointsDataProvider.observeBannedStatus().asyncSubscribe {
            stateMachine.pushEvent(UpdateEvent.UserBanned(it))
        }
        watchStreaksDataProvider.dataObserver().directSubscribe {
            stateMachine.pushEvent(UpdateEvent.WatchStreaksStateUpdated(it))
        }
        communityPointsRewardsVisibilityDataProvider.dataObserver().directSubscribe {
            // Only the drawer becoming visible pushes an event; a change to hidden is ignored, so
            // closing the drawer leaves the icon-swap state unchanged.
            if (it.isVisible) {
                stateMachine.pushEvent(UpdateEvent.OnRewardsDrawerOpened)
            }
        }
        calloutUpdates.dataObserver().directSubscribe {
            stateMachine.pushEvent(UpdateEvent.OnCalloutUpdateObserved(it))
        }
    }

    /**
     * Reducer for the state machine. Every branch returns a State and no branch emits a presenter
     * action.
     */
    private fun processStateUpdate(
        state: State,
        event: UpdateEvent
    ): StateAndAction<State, PresenterAction> {
        // The when covers every UpdateEvent subtype, so a new subtype must get a branch here
        // before it compiles.
        return when (event) {
            is UpdateEvent.ModelUpdated -> state.copy(
                balance = event.model.balance,
                imageUrl = event.model.imageUrl,
                pointsName = event.model.pointsName,
                claim = event.model.claim,
                claimStatus = event.model.claimStatus,
                isChannelPointsEnabled = event.model.enabled,
                isBanned = event.model.userBanned,
                multiplierEarned = event.model.multiplierEarned,
                pointsChangedContainer = event.model.pointChangeContainer,
                canRedeemForFree = event.model.canRedeemRewardsForFree,
                balanceDiff = event.model.balance - state.balance,
                streakValue = state.streakValue,
                streakThreshold = state.streakThreshold,
                watchStreaksIconSwap = state.watchStreaksIconSwap
            )
            is UpdateEvent.UserBanned -> state.copy(
                isBanned = event.isBanned
            )
            // Clears both claim fields so an error that has been handled is not shown again by the
            // next Enabled button state.
            UpdateEvent.OnClaimErrorHandled -> state.copy(claim = null, claimStatus = null)
            // Resets the diff once the gain animation ends. Otherwise a later equal state would
            // keep replaying the old change.
            UpdateEvent.OnPointChangeAnimationEnd -> state.copy(pointsChangedContainer = null, balanceDiff = 0)
            // Clears the multiplier so its animation shows only once.
            UpdateEvent.OnMultiplierEarnedAnimationEnd -> state.copy(multiplierEarned = null)
            is UpdateEvent.WatchStreaksStateUpdated -> {
                // Read before copy so the reducer can compare the old streak with the new one.
                val previousStreak = state.streakValue
                // Any non-Enabled milestone state, or a value that isn't an integer, yields null.
                // For example "5" becomes 5 and "abc" becomes null.
                val currentStreak = (event.milestoneState as? WatchStreakMilestoneState.Enabled)?.milestone?.viewerMilestone?.value?.toIntOrNull()
                val milestoneThreshold = (event.milestoneState as? WatchStreakMilestoneState.Enabled)?.milestone?.watchStreakThreshold
                // The streak fields are replaced on every event, so a Disabled milestone state
                // clears both of them to null.
                state.copy(
                    streakValue = currentStreak,
                    streakThreshold = milestoneThreshold,
                    watchStreaksIconSwap = defaultWatchStreakIconSwapState(previousStreak, currentStreak, milestoneThreshold)

                )
            }
            is UpdateEvent.OnCalloutUpdateObserved -> {
                // The callout type decides whether the swap is turned on, turned off or left as it
                // is.
                when (val calloutUpdate = event.calloutUpdate) {
                    is PrivateCalloutsUpdate.CalloutDisplayed -> {
                        // Only a watch-streak-reached callout forces the swap on with true. Any
                        // other displayed callout leaves the state as it is.
                        if (calloutUpdate.calloutModel.type == PrivateCalloutsType.WATCH_STREAK_REACHED) {
                            state.copy(watchStreaksIconSwap = WatchStreaksIconSwapState.Enabled(true))
                        } else {
                            state
                        }
                    }
                    is PrivateCalloutsUpdate.ShareCallout,
                    is PrivateCalloutsUpdate.CompleteCallout -> {
                        // Sharing or completing a callout ends the swap in either case.
                        state.copy(watchStreaksIconSwap = WatchStreaksIconSwapState.Disabled)
                    }
                    else -> {
                        state
                    }
                }
            }
            // Opening the rewards drawer always turns the icon swap off.
            UpdateEvent.OnRewardsDrawerOpened -> state.copy(watchStreaksIconSwap = WatchStreaksIconSwapState.Disabled)
        }.noAction()
    }

    private fun createButtonState(state: State): CommunityPointsButtonState {
        // All four gates must pass, or the button is Hidden. If enabledRewards is null or empty,
        // the button is hidden even when the channel has points enabled.
        return if (twitchAccountManager.isLoggedIn && communityPointsPreferencesFile.enabledRewards?.isNotEmpty() == true && communityPointsEnabled && state.isChannelPointsEnabled) {
            // A banned user who passes the gates still sees the button, but disabled.
            if (state.isBanned) {
                CommunityPointsButtonState.Disabled
            } else {
                CommunityPointsButtonState.Enabled(
                    balance = state.balance,
                    balanceDiff = state.balanceDiff,
                    imageUrl = state.imageUrl,
                    pointsName = state.pointsName,
                    claim = state.claim,
                    claimStatus = state.claimStatus,
                    multiplierEarned = state.multiplierEarned,
                    pointsChangedContainer = state.pointsChangedContainer,
                    canRedeemRewardsForFree = state.canRedeemForFree,
                    streakValue = state.streakValue,
                    streakThreshold = state.streakThreshold,
                    watchStreaksIconSwap = state.watchStreaksIconSwap
                )
            }
        } else {
            CommunityPointsButtonState.Hidden
        }
    }

    /**
     * Repeated equal button states are dropped, so gate changes show up only when a new State
     * arrives.
     */
    fun observeButtonState() = stateObserver()
        .map { createButtonState(it) }
        .distinctUntilChanged()

    /**
     * Only the id is passed on. This method pushes no event, so the claim fields change only when
     * later model updates arrive.
     */
    fun handleClaim(claimModel: ActiveClaimModel) {
        communityPointsDataProvider.claimCommunityPoints(claimModel.id)
    }

    fun onClaimErrorHandled() {
        stateMachine.pushEvent(UpdateEvent.OnClaimErrorHandled)
    }

    fun onMultiplierUpdateAnimationEnd() {
        stateMachine.pushEvent(UpdateEvent.OnMultiplierEarnedAnimationEnd)
    }

    fun onPointGainAnimationEnd() {
        stateMachine.pushEvent(UpdateEvent.OnPointChangeAnimationEnd)
    }

    // Enables the icon swap only when the streak changed and is one short of the milestone threshold.
    private fun defaultWatchStreakIconSwapState(
        previousStreak: Int?,
        currentStreak: Int?,
        milestoneThreshold: Int?
    ): WatchStreaksIconSwapState {
        // A null previous streak, such as the first observation, always gives Disabled. Example:
        // previous 3, current 4, threshold 5 gives 5 - 4 = 1, so Enabled(false). Previous 4 and
        // current 4 give Disabled. A threshold of 7 with current 4 also gives Disabled.
        return previousStreak?.let { previous ->
            when {
                previous == currentStreak -> {
                    WatchStreaksIconSwapState.Disabled
                }
                currentStreak != null -> {
                    milestoneThreshold?.let { threshold ->
                        val isReachedThreshold = threshold - currentStreak == 1
                        if (isReachedThreshold) {
                            WatchStreaksIconSwapState.Enabled(false)
                        } else {
                            WatchStreaksIconSwapState.Disabled
                        }
                    } ?: WatchStreaksIconSwapState.Disabled
                }
                else -> {
                    WatchStreaksIconSwapState.Disabled
                }
            }
        } ?: WatchStreaksIconSwapState.Disabled
    }

    /**
     * A snapshot of the points model plus the streak and animation fields. balanceDiff is the
     * change since the previous model update, not a running total. For example, 100 → 150 → 170
     * leaves a diff of 20.
     */
    data class State(
        val balance: Int,
        val imageUrl: String,
        val pointsName: String?,
        val claim: ActiveClaimModel?,
        val claimStatus: ClaimCommunityPointsStatus?,
        val isChannelPointsEnabled: Boolean,
        val isBanned: Boolean,
        val multiplierEarned: Double?,
        val pointsChangedContainer: PointsChangedContainer?,
        val canRedeemForFree: Boolean,
        val balanceDiff: Int,
        val streakValue: Int?,
        val streakThreshold: Int?,
        val watchStreaksIconSwap: WatchStreaksIconSwapState
    ) : PresenterState

    /**
     * Events from the data sources carry payloads. Object events come from view callbacks or the
     * drawer and act as plain signals.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class ModelUpdated(val model: CommunityPointsModel) : UpdateEvent()
        data class UserBanned(val isBanned: Boolean) : UpdateEvent()
        object OnClaimErrorHandled : UpdateEvent()
        object OnPointChangeAnimationEnd : UpdateEvent()
        object OnMultiplierEarnedAnimationEnd : UpdateEvent()
        data class WatchStreaksStateUpdated(val milestoneState: WatchStreakMilestoneState) : UpdateEvent()
        object OnRewardsDrawerOpened : UpdateEvent()
        data class OnCalloutUpdateObserved(val calloutUpdate: PrivateCalloutsUpdate): UpdateEvent()
    }

}
