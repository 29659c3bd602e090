/*
 * Runs the hype train banner as a state machine that turns train events, style updates and
 * subscription status changes into states, and renders the banner from each new state. A caller
 * hands an event to animateHypeTrainEvent, which moves the state to Active with a pending render.
 * The view then reports render start and completion through its events in attach, and those
 * reports are pushed back into the state machine. When an Ended event finishes animating, the
 * state becomes Completed and binds either the rewards overlay or the expired overlay. When that
 * overlay's countdown ends, or reset is called, the state drops back to None and keeps the latest
 * style and subscription status; highlight events for outside listeners go out through the shared
 * event dispatcher along the way.
 */
package tv.twitch.android.shared.hypetrain.ongoing.banner

import android.content.ContextWrapper
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.registerViewFactoryForSubPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory.ViewAttachState
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainEndReason
import tv.twitch.android.shared.chat.pub.model.HypeTrainExecution
import tv.twitch.android.shared.chat.pub.model.HypeTrainLevel
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationAction
import tv.twitch.android.shared.chat.pub.model.HypeTrainParticipationSource
import tv.twitch.android.shared.chat.pub.model.HypeTrainProgressParticipation
import tv.twitch.android.shared.chat.pub.model.HypeTrainReward
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.android.shared.hypetrain.HypeTrainHighlightViewEvent
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.hypetrain.model.HypeTrainEventType
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewState
import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition
import tv.twitch.android.shared.hypetrain.model.LargeContributionViewModel
import tv.twitch.android.shared.hypetrain.model.ProgressViewModel
import tv.twitch.android.shared.hypetrain.ongoing.banner.HypeTrainBannerViewDelegate.ViewEvent
import tv.twitch.android.shared.hypetrain.ongoing.banner.expandIcon.HypeTrainExpandIconPresenter
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.util.CalendarProvider

/**
 * Presenter for the banner. It holds the banner state and coordinates the countdown text, expand
 * icon, rewards overlay and expired overlay presenters. It also republishes banner-level
 * happenings as HypeTrainHighlightViewEvent values for listeners outside the banner.
 */
class HypeTrainBannerPresenter @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val countdownTextPresenter: CountdownTextPresenter,
    private val calendarProvider: CalendarProvider,
    private val eventDispatcher: EventDispatcher<HypeTrainHighlightViewEvent>,
    private val viewDelegateFactory: HypeTrainBannerViewDelegate.Factory,
    private val rewardsBannerPresenter: HypeTrainRewardsPresenter,
    private val expiredPresenter: HypeTrainExpiredPresenter,
    private val expandIconPresenter: HypeTrainExpandIconPresenter,
    private val pogcheerExperiment: PogcheerExperiment,
    private val currencyDisplayHelper: CurrencyDisplayHelper,
    private val hypeTrainStyleProvider: DataProvider<HypeTrainStyle>,
    userSubscriptionStatusProvider: DataProvider<UserSubscriptionStatus>
) : RxPresenter<HypeTrainBannerPresenter.State, HypeTrainBannerViewDelegate>() {

    /**
     * Exposes the dispatcher's stream, which carries the highlight events this class pushes:
     * animation start and completion, completing, completed, reset, banner clicks and subscribe
     * clicks.
     */
    val eventObserver: Flowable<HypeTrainHighlightViewEvent> = eventDispatcher.eventObserver()

    /**
     * None means no train is showing, Active holds the train being animated, and Completed holds a
     * finished train until its overlay countdown ends. All three carry the style and the
     * subscription status, so these survive every transition between states.
     */
    sealed class State : PresenterState {
        data class None(
            val hypeTrainStyle: HypeTrainStyle,
            val userSubscriptionStatus: UserSubscriptionStatus
        ) : State()

        // currentEvent becomes null once a non-Ended animation finishes. A later re-render then
        // builds a Default transition from hypeTrainExecution alone instead of replaying the
        // event. subscribeButtonIconRes holds the icon worked out from the status at the time it
        // was last set.
        data class Active(
            val currentEvent: HypeTrainEvent.Ongoing?,
            val hypeTrainExecution: HypeTrainExecution,
            val hypeTrainStyle: HypeTrainStyle,
            val renderState: RenderState,
            val subscribeButtonIconRes: Int?,
            val userSubscriptionStatus: UserSubscriptionStatus
        ) : State()

        // shouldNotifyComponents is true only when this state comes from a finished Ended
        // animation. It gates the one-time overlay binding in the render subscription.
        data class Completed(
            val hypeTrainExecution: HypeTrainExecution,
            val hypeTrainStyle: HypeTrainStyle,
            val userSubscriptionStatus: UserSubscriptionStatus,
            val shouldNotifyComponents: Boolean
        ) : State()

        // RenderPending is set for each newly requested event, RenderInProgress is set after the
        // view reports that it started, and RenderCompleted is set after a non-Ended animation
        // finishes.
        sealed class RenderState {
            object RenderPending : RenderState()
            object RenderCompleted : RenderState()
            sealed class RenderInProgress : RenderState() {
                abstract val viewTransition: HypeTrainViewTransition

                /**
                 * Started keeps the running transition, and the render subscription skips it.
                 * StyleUpdated keeps the same transition, so the render path can restyle the
                 * banner in place without restarting the animation.
                 */
                data class Started(override val viewTransition: HypeTrainViewTransition) : RenderInProgress()
                data class StyleUpdated(override val viewTransition: HypeTrainViewTransition) : RenderInProgress()
            }
        }
    }

    /**
     * animateHypeTrainEvent pushes EventAnimationRequested, the view's render events in attach
     * push Started and Completed, and the providers in init push style and status changes.
     * HypeTrainCompleted comes from reset or from an overlay countdown ending.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class EventAnimationRequested(val event: HypeTrainEvent.Ongoing) : UpdateEvent()
        data class EventAnimationStarted(
            val event: HypeTrainEvent.Ongoing,
            val viewTransition: HypeTrainViewTransition
        ) : UpdateEvent()

        data class EventAnimationCompleted(val event: HypeTrainEvent.Ongoing) : UpdateEvent()
        data class HypeTrainStyleChanged(val hypeTrainStyle: HypeTrainStyle) : UpdateEvent()
        data class UserSubscriptionStatusChanged(val userSubscriptionStatus: UserSubscriptionStatus) : UpdateEvent()
        object HypeTrainCompleted : UpdateEvent()
    }

    /**
     * The banner starts in None with the DEFAULT style and DISABLED status, and stays that way
     * until the providers emit real values.
     */
    private val stateUpdater = object :
        StateUpdater<State, UpdateEvent>(
            State.None(HypeTrainStyle.DEFAULT, UserSubscriptionStatus.DISABLED)
        ) {
        override fun processStateUpdate(
            currentState: State,
            updateEvent: UpdateEvent
        ): State {
            // Every branch returns either a copy of the current state with some fields changed or
            // a new state. Events a state does not handle return the current state unchanged.
            var state = currentState
            when (currentState) {
                is State.None -> {
                    // In None, only an animation request, a style change or a subscription status
                    // change has an effect. All other events are ignored.
                    state = when (updateEvent) {
                        is UpdateEvent.EventAnimationRequested -> {
                            // None stores no icon, so the subscribe button icon is worked out here
                            // from the status that None kept.
                            State.Active(
                                updateEvent.event,
                                updateEvent.event.execution,
                                currentState.hypeTrainStyle,
                                State.RenderState.RenderPending,
                                getSubscribeButtonIcon(currentState.userSubscriptionStatus),
                                currentState.userSubscriptionStatus
                            )
                        }
                        is UpdateEvent.HypeTrainStyleChanged -> {
                            currentState.copy(
                                hypeTrainStyle = updateEvent.hypeTrainStyle
                            )
                        }
                        is UpdateEvent.UserSubscriptionStatusChanged -> {
                            currentState.copy(
                                userSubscriptionStatus = updateEvent.userSubscriptionStatus
                            )
                        }
                        else -> currentState
                    }
                }
                is State.Active -> {
                    state = when (updateEvent) {
                        is UpdateEvent.EventAnimationRequested -> {
                            // A new request replaces the current event even in the middle of an
                            // animation. Resetting to RenderPending makes the render subscription
                            // build a fresh transition for it, and the cached icon is carried
                            // over.
                            State.Active(
                                updateEvent.event,
                                updateEvent.event.execution,
                                currentState.hypeTrainStyle,
                                State.RenderState.RenderPending,
                                currentState.subscribeButtonIconRes,
                                currentState.userSubscriptionStatus
                            )
                        }
                        is UpdateEvent.EventAnimationStarted -> {
                            // Only the render state changes here. Because the render subscription
                            // returns early for Started, this update does not draw the banner a
                            // second time.
                            currentState.copy(
                                renderState = State.RenderState.RenderInProgress.Started(updateEvent.viewTransition)
                            )
                        }
                        is UpdateEvent.EventAnimationCompleted -> {
                            // Only an Ended event leaves Active for Completed, with
                            // shouldNotifyComponents set to true. For example, an Ended event
                            // whose endReason is COMPLETED then binds the rewards overlay, and one
                            // with EXPIRED binds the expired overlay.
                            if (updateEvent.event.eventType == HypeTrainEventType.Ended) {
                                State.Completed(
                                    updateEvent.event.execution,
                                    currentState.hypeTrainStyle,
                                    currentState.userSubscriptionStatus,
                                    true
                                )
                            } else {
                                // Clearing currentEvent means that any later re-render of this
                                // state, such as after a status change, passes a null event to
                                // createActiveViewTransition. The null event falls through to the
                                // Default transition and does not replay the finished animation.
                                currentState.copy(
                                    currentEvent = null,
                                    renderState = State.RenderState.RenderCompleted
                                )
                            }
                        }
                        is UpdateEvent.HypeTrainStyleChanged -> {
                            // While an animation runs, its transition is kept and wrapped as
                            // StyleUpdated, so the view restyles the running animation instead of
                            // starting a new one.
                            if (currentState.renderState is State.RenderState.RenderInProgress) {
                                currentState.copy(
                                    hypeTrainStyle = updateEvent.hypeTrainStyle,
                                    renderState = State.RenderState.RenderInProgress.StyleUpdated(currentState.renderState.viewTransition),
                                    subscribeButtonIconRes = getSubscribeButtonIcon(currentState.userSubscriptionStatus)
                                )
                            } else {
                                // Outside an animation, only the style and icon change. With
                                // RenderCompleted the re-render shows Default in the new style.
                                // With RenderPending the pending event's transition is rebuilt in
                                // the new style.
                                currentState.copy(
                                    hypeTrainStyle = updateEvent.hypeTrainStyle,
                                    subscribeButtonIconRes = getSubscribeButtonIcon(currentState.userSubscriptionStatus)
                                )
                            }
                        }
                        is UpdateEvent.UserSubscriptionStatusChanged -> {
                            // The icon is recomputed from the new status. Gifting enabled gives
                            // ic_gift, only subscriptions enabled gives the empty star, and
                            // neither gives null, which means no icon.
                            currentState.copy(
                                userSubscriptionStatus = updateEvent.userSubscriptionStatus,
                                subscribeButtonIconRes = getSubscribeButtonIcon(updateEvent.userSubscriptionStatus)
                            )
                        }
                        is UpdateEvent.HypeTrainCompleted -> {
                            // A reset in the middle of a train drops straight to None and skips
                            // Completed, so no overlay is bound.
                            State.None(
                                hypeTrainStyle = currentState.hypeTrainStyle,
                                userSubscriptionStatus = currentState.userSubscriptionStatus
                            )
                        }
                    }
                }
                is State.Completed -> {
                    // Completed ignores animation events. Only completion, style changes and
                    // status changes have any effect here.
                    state = when (updateEvent) {
                        is UpdateEvent.HypeTrainCompleted -> {
                            State.None(
                                hypeTrainStyle = currentState.hypeTrainStyle,
                                userSubscriptionStatus = currentState.userSubscriptionStatus
                            )
                        }
                        is UpdateEvent.HypeTrainStyleChanged -> {
                            // Turning the flag off keeps the re-render caused by this copy from
                            // pushing HypeTrainCompleting again and binding the overlay a second
                            // time.
                            currentState.copy(
                                hypeTrainStyle = updateEvent.hypeTrainStyle,
                                shouldNotifyComponents = false
                            )
                        }
                        is UpdateEvent.UserSubscriptionStatusChanged -> {
                            // Like a style change, this must not re-trigger the completion overlays.
                            currentState.copy(
                                userSubscriptionStatus = updateEvent.userSubscriptionStatus,
                                shouldNotifyComponents = false
                            )
                        }
                        else -> currentState
                    }
                }
            }
            return state
        }
    }

    init {
        registerWithContainer(viewDelegateFactory)
        // The countdown text and rewards presenters receive this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(countdownTextPresenter, rewardsBannerPresenter)
        // Each overlay presenter is paired with its own view factory. attach() later watches these
        // same factories' attach states to add or remove the overlay views on the banner.
        registerViewFactoryForSubPresenter(
            rewardsBannerPresenter,
            rewardsBannerPresenter.viewDelegateFactory
        )
        registerViewFactoryForSubPresenter(expiredPresenter, expiredPresenter.viewDelegateFactory)
        // The state updater is registered before the provider subscriptions below start pushing
        // updates into it.
        registerStateUpdater(stateUpdater)

        // Style emissions go through the state machine instead of straight to the view. A change
        // in the middle of an animation can then become StyleUpdated rather than a full re-render.
        directSubscribe(hypeTrainStyleProvider.dataObserver()) { hypeTrainStyle ->
            stateUpdater.pushStateUpdate(UpdateEvent.HypeTrainStyleChanged(hypeTrainStyle))
        }
        // The subscription status goes through the state machine too, so the subscribe or gift
        // button follows what the viewer can do on this channel.
        directSubscribe(userSubscriptionStatusProvider.dataObserver()) { userSubscriptionStatus ->
            stateUpdater.pushStateUpdate(UpdateEvent.UserSubscriptionStatusChanged(userSubscriptionStatus))
        }
        // Render path. The state classes are data classes, so distinctUntilChanged skips a pair
        // whose view and state equal the previous emission, and the same state is not drawn twice
        // on the same view.
        directSubscribe(
            viewAndStateObserver().distinctUntilChanged()
        ) { (viewDelegate, state) ->
            when (state) {
                is State.None -> {
                    // Nothing to render for this case
                }
                is State.Active -> {
                    if (state.renderState is State.RenderState.RenderInProgress.Started) {
                        // do nothing when the animation has already started, we only care about state / style updates
                        return@directSubscribe
                    }

                    // For StyleUpdated, the running transition is wrapped so the view keeps its
                    // animation. Otherwise a full transition is built from the current event, or a
                    // Default one when the event has been cleared.
                    val transition =
                        if (state.renderState is State.RenderState.RenderInProgress.StyleUpdated) {
                            HypeTrainViewTransition.StyleUpdated(state.renderState.viewTransition)
                        } else {
                            createActiveViewTransition(
                                state.currentEvent,
                                state.hypeTrainExecution,
                                state.hypeTrainStyle,
                                state.userSubscriptionStatus
                            )
                        }

                    // The current all-time-high state falls back to NONE when progress carries
                    // none, the same rule animateHypeTrainEvent uses for its highlight event.
                    val viewState = HypeTrainViewState(
                        viewTransition = transition,
                        hypeTrainStyle = state.hypeTrainStyle,
                        userSubscriptionStatus = state.userSubscriptionStatus,
                        isGoldenKappaTrain = state.hypeTrainExecution.isGoldenKappaTrain,
                        previousAllTimeHighState = state.hypeTrainExecution.previousAllTimeHighState,
                        currentAllTimeHighState = state.hypeTrainExecution.progress.allTimeHighState
                            ?: HypeTrainAllTimeHighState.NONE
                    )
                    // After drawing, the view reports OnRenderStarted and OnRenderCompleted, which
                    // attach turns into EventAnimationStarted and EventAnimationCompleted updates.
                    viewDelegate.render(viewState)
                }

                is State.Completed -> {
                    // This is true only for the state created by the Ended animation. A style or
                    // subscription status change sets it to false. A re-render then does not push
                    // HypeTrainCompleting again or rebind the overlays.
                    if (state.shouldNotifyComponents) {
                        // Listeners are told the train is completing before either overlay is
                        // bound.
                        eventDispatcher.pushEvent(HypeTrainHighlightViewEvent.HypeTrainCompleting)
                        // Only COMPLETED binds the rewards overlay. Every other end reason,
                        // including EXPIRED, binds the expired overlay.
                        when (state.hypeTrainExecution.endReason) {
                            HypeTrainEndReason.COMPLETED -> {
                                // The rewards shown are the emote rewards of the last completed
                                // level, as chosen by createRewardsViewState.
                                rewardsBannerPresenter.bind(
                                    createRewardsViewState(state.hypeTrainExecution),
                                    state.hypeTrainStyle,
                                    state.hypeTrainExecution.isGoldenKappaTrain
                                )
                            }
                            else -> {
                                expiredPresenter.bind(
                                    state.hypeTrainStyle,
                                    state.hypeTrainExecution.isGoldenKappaTrain
                                )
                            }
                        }
                    }
                }
            }
        }

        bindCountdownTimer()
    }

    /**
     * Drives the countdown from Active states only. None and Completed emit nothing here, so the
     * last countdown stays as it was.
     */
    private fun bindCountdownTimer() {
        // Pairing the expiry time with the style's visibility flag, and removing repeats, restarts
        // the countdown only when one of those two values changes. Render state changes alone do
        // not restart it.
        val expirationFlowable = stateObserver()
            .ofType(State.Active::class.java)
            .map { state -> state.hypeTrainExecution.expiresAt to state.hypeTrainStyle.bannerConfig.countdownTextVisible }
            .distinctUntilChanged()

        directSubscribe(
            expirationFlowable
        ) { (expiresAt, showCountdown) ->
            if (showCountdown) {
                // expiresAt is copied into a Calendar from calendarProvider, because the countdown
                // presenter takes a Calendar.
                countdownTextPresenter.updateCountdown(
                    calendarProvider.getCalendarInstance().apply { time = expiresAt }
                )
            } else {
                // When the style hides the countdown, it is hidden even if an expiry time exists.
                countdownTextPresenter.hide()
            }
        }
    }

    /**
     * Picks the banner transition from the event type. A null event, which is what a state gets
     * after its animation completed, has a null type and ends in the Default transition.
     */
    private fun createActiveViewTransition(
        ongoing: HypeTrainEvent.Ongoing?,
        execution: HypeTrainExecution,
        style: HypeTrainStyle,
        status: UserSubscriptionStatus
    ): HypeTrainViewTransition {
        val config = execution.config
        // With difficultySettingsV2 present, its maxLevel for the current difficulty is used.
        // Otherwise the highest levelValue in that difficulty's list is used. For example, levels
        // 1 to 5 give 5, so level 5 is marked final. A difficulty missing from the settings gives
        // null, and isFinalLevel is then false.
        val maxLevel =
            if (config.difficultySettingsV2 == null) {
                config.difficultySettings[config.difficulty]?.maxOfOrNull { it.levelValue }
            } else {
                config.difficultySettingsV2?.get(config.difficulty)?.maxLevel
            }

        val progressModel = ProgressViewModel(
            progress = execution.progress.progress,
            goal = execution.progress.goal,
            currentLevel = execution.progress.level.levelValue,
            isFinalLevel = maxLevel != null && execution.progress.level.levelValue == maxLevel
        )

        // Uses a fixed fallback emote id when the config carries none.
        val emoteId = execution.config.emoteId ?: "81273"
        return when (ongoing?.eventType) {
            // Start and StartV2 share one transition. The golden kappa flag selects both the title
            // string and the instruction string.
            HypeTrainEventType.Start, HypeTrainEventType.StartV2 -> {
                HypeTrainViewTransition.Start(
                    emoteId,
                    progressModel,
                    ongoing!!,
                    style,
                    getStartedStringRes(ongoing.execution.isGoldenKappaTrain),
                    getStartedInstructionsStringRes(ongoing.execution.isGoldenKappaTrain)
                )
            }
            HypeTrainEventType.LevelUp -> {
                // previousLevel is one below the current level. For example, reaching level 3
                // animates up from 2.
                HypeTrainViewTransition.LevelUp(
                    previousLevel = progressModel.currentLevel - 1,
                    emoteId = emoteId,
                    progress = progressModel,
                    event = ongoing!!,
                    hypeTrainStyle = style
                )
            }
            HypeTrainEventType.Progress -> {
                // The icon is computed from the status passed in, not from the state's cached
                // subscribeButtonIconRes.
                val subscribeButtonIcon = getSubscribeButtonIcon(status)

                val participation = ongoing!!.execution.progress.participation
                // A large contribution needs a large-event participation, a displayable name and a
                // supported source. If any of these is missing, the plain progress update is shown
                // instead.
                val contribution = parseLargeContribution(participation)

                if (contribution != null) {
                    HypeTrainViewTransition.LargeContribution(
                        contributionViewModel = contribution,
                        progress = progressModel,
                        event = ongoing,
                        hypeTrainStyle = style,
                        subscribeButtonIconRes = subscribeButtonIcon
                    )
                } else {
                    HypeTrainViewTransition.ProgressUpdate(
                        newProgress = progressModel,
                        event = ongoing,
                        hypeTrainStyle = style,
                        subscribeButtonIconRes = subscribeButtonIcon
                    )
                }
            }
            // For Ended, COMPLETED builds the Completed summary, EXPIRED builds Expired, and any
            // other end reason falls back to the Default progress view.
            HypeTrainEventType.Ended -> when (execution.endReason) {
                HypeTrainEndReason.COMPLETED -> {
                    // Totals are summed from endParticipationTotals and are 0 when the execution
                    // has none.
                    val subsTotal = getTotalForSource(execution, HypeTrainParticipationSource.SUBS)
                    val bitsTotal = getTotalForSource(execution, HypeTrainParticipationSource.BITS)

                    // With the experiment on, zero totals become null and a hype chat summary is
                    // attached. With it off, the raw totals, including zeros, are shown with no
                    // summary.
                    if (pogcheerExperiment.enableViewer()) {
                        createCompletedForExplicitPurchase(
                            HypeTrainParticipationAction.PAID_PINNED_CHAT,
                            execution,
                            ongoing,
                            bitsTotal,
                            subsTotal,
                            emoteId
                        )
                    } else {
                        HypeTrainViewTransition.Completed(
                            calloutEmoteId = emoteId,
                            lastCompletedLevel = getLastCompletedLevel(execution).levelValue,
                            totalBits = bitsTotal,
                            totalSubs = subsTotal,
                            totalHypeChatsSummary = null,
                            event = ongoing!!,
                            successRes = getSuccessStringRes(ongoing!!.execution.isGoldenKappaTrain)
                        )
                    }
                }
                HypeTrainEndReason.EXPIRED -> {
                    HypeTrainViewTransition.Expired(ongoing)
                }
                else -> {
                    HypeTrainViewTransition.Default(
                        currentProgress = progressModel,
                        hypeTrainStyle = style,
                        subscribeButtonIconResource = getSubscribeButtonIcon(status)
                    )
                }
            }
            HypeTrainEventType.ConductorUpdate -> {
                HypeTrainViewTransition.ConductorUpdate(
                    event = ongoing!!
                )
            }
            else -> {
                HypeTrainViewTransition.Default(
                    currentProgress = progressModel,
                    hypeTrainStyle = style,
                    subscribeButtonIconResource = getSubscribeButtonIcon(status)
                )
            }
        }
    }

    /**
     * Builds the Completed transition in which zero totals are turned into null. The summary is
     * attached only for PAID_PINNED_CHAT, the action the one caller passes. For example, bitsTotal
     * 0 and subsTotal 4 give totalBits null and totalSubs 4.
     */
    private fun createCompletedForExplicitPurchase(
        action: HypeTrainParticipationAction,
        execution: HypeTrainExecution,
        ongoing: HypeTrainEvent.Ongoing?,
        bitsTotal: Int,
        subsTotal: Int,
        emoteId: String
    ): HypeTrainViewTransition.Completed {
        val summary = getExplicitPurchaseSummary(execution, action)

        return HypeTrainViewTransition.Completed(
            calloutEmoteId = emoteId,
            lastCompletedLevel = getLastCompletedLevel(execution).levelValue,
            totalBits = if (bitsTotal > 0) bitsTotal else null,
            totalSubs = if (subsTotal > 0) subsTotal else null,
            totalHypeChatsSummary = if (action == HypeTrainParticipationAction.PAID_PINNED_CHAT) summary else null,
            event = ongoing!!,
            successRes = getSuccessStringRes(ongoing!!.execution.isGoldenKappaTrain)
        )
    }

    /**
     * Maps sub actions to a tier from 1 to 3. Gifted subs also carry the participation quantity.
     * Any other action gives null, so the banner falls back to a plain progress update.
     */
    private fun createLargeContributionForSubs(
        participation: HypeTrainProgressParticipation,
        name: String
    ): LargeContributionViewModel? =
        when (participation.action) {
            HypeTrainParticipationAction.TIER_1_SUB -> {
                LargeContributionViewModel.Sub(name, 1)
            }
            HypeTrainParticipationAction.TIER_2_SUB -> {
                LargeContributionViewModel.Sub(name, 2)
            }
            HypeTrainParticipationAction.TIER_3_SUB -> {
                LargeContributionViewModel.Sub(name, 3)
            }
            HypeTrainParticipationAction.TIER_1_GIFTED_SUB -> {
                LargeContributionViewModel.SubGift(
                    name,
                    participation.quantity,
                    1
                )
            }
            HypeTrainParticipationAction.TIER_2_GIFTED_SUB -> {
                LargeContributionViewModel.SubGift(
                    name,
                    participation.quantity,
                    2
                )
            }
            HypeTrainParticipationAction.TIER_3_GIFTED_SUB -> {
                LargeContributionViewModel.SubGift(
                    name,
                    participation.quantity,
                    3
                )
            }
            else -> null
        }

    /**
     * A hype chat is shown only when the experiment is on and the participation has a money
     * amount. The amount is formatted with its minor unit digits and currency code. Any other
     * action gives null.
     */
    private fun createLargeContributionForXP(
        participation: HypeTrainProgressParticipation,
        name: String
    ): LargeContributionViewModel? =
        when (participation.action) {
            HypeTrainParticipationAction.PAID_PINNED_CHAT -> {
                if (pogcheerExperiment.enableViewer()) {
                    participation.moneyAmount?.let {
                        LargeContributionViewModel.HypeChat(
                            userDisplayName = name,
                            formattedAmount = currencyDisplayHelper.getFormattedPriceWithSymbol(
                                it.amount,
                                minorUnitDigits = it.minorUnits,
                                currencyCode = it.currencyCode
                            )
                        )
                    }
                } else {
                    null
                }
            }
            else -> null
        }

    /**
     * Only emote rewards are kept, and other reward types are dropped. An empty reward list gives
     * an empty id list.
     */
    private fun createRewardsViewState(execution: HypeTrainExecution): HypeTrainViewTransition.Rewards {
        val rewards = getLastCompletedLevel(execution).rewards
        return HypeTrainViewTransition.Rewards(rewards.mapNotNull { (it as? HypeTrainReward.HypeTrainEmoteReward)?.id })
    }

    /**
     * Formats every EXPLICIT_PURCHASE total for the given action and joins the results with ", ".
     * For example, two matching totals produce one string with two amounts. Missing totals, no
     * matches, or entries without a money amount give null instead of an empty string.
     */
    private fun getExplicitPurchaseSummary(
        execution: HypeTrainExecution,
        action: HypeTrainParticipationAction
    ): String? {
        val summary = execution.endParticipationTotals
            ?.filter { participation ->
                participation.source == HypeTrainParticipationSource.EXPLICIT_PURCHASE &&
                    participation.action == action
            }
            ?.mapNotNull { participation ->
                participation.moneyAmount?.let {
                    currencyDisplayHelper.getFormattedPriceWithSymbol(
                        it.amount,
                        minorUnitDigits = it.minorUnits,
                        currencyCode = it.currencyCode
                    )
                }
            }
            ?.joinToString(", ")

        return summary?.takeUnless { it.isEmpty() }
    }

    /**
     * Progress below the goal means the current level is unfinished, so the level one below it is
     * looked up in difficultySettings. For example, level 4 at 300 of 500 gives level 3, while 500
     * of 500 gives level 4. If the lower level is not found, the current level is used.
     */
    private fun getLastCompletedLevel(execution: HypeTrainExecution): HypeTrainLevel {
        val currentLevel = execution.progress.level
        val isOnLastLevel = execution.progress.progress < execution.progress.goal

        return if (isOnLastLevel) {
            execution.config.difficultySettings[execution.config.difficulty]
                ?.firstOrNull { it.levelValue == currentLevel.levelValue - 1 }
                ?: currentLevel
        } else {
            currentLevel
        }
    }

    private fun getStartedInstructionsStringRes(isGoldenKappaTrain: Boolean): Int {
        return if (isGoldenKappaTrain) {
            StringsR.string.golden_kappa_train_started_instructions
        } else {
            StringsR.string.hype_train_started_instructions
        }
    }

    private fun getStartedStringRes(isGoldenKappaTrain: Boolean): Int {
        return if (isGoldenKappaTrain) {
            StringsR.string.golden_kappa_train_started
        } else {
            StringsR.string.hype_train_started
        }
    }

    /**
     * Gifting takes precedence over subscribing when both are enabled.
     */
    private fun getSubscribeButtonIcon(status: UserSubscriptionStatus): Int? {
        return if (status.isGiftingEnabled) {
            R.drawable.ic_gift
        } else if (status.isSubscriptionEnabled) {
            R.drawable.ic_subscribe_button_star_empty
        } else {
            null
        }
    }

    private fun getSuccessStringRes(isGoldenKappaTrain: Boolean): Int {
        return if (isGoldenKappaTrain) {
            StringsR.string.golden_kappa_train_completed
        } else {
            StringsR.string.hype_train_completed
        }
    }

    /**
     * Sums the quantity of every end total from the given source. A null list gives 0, and so does
     * a list with no match, because sumOf over an empty list is 0.
     */
    private fun getTotalForSource(
        execution: HypeTrainExecution,
        source: HypeTrainParticipationSource
    ): Int {
        return execution.endParticipationTotals
            ?.filter { it.source == source }
            ?.sumOf { it.quantity } ?: 0
    }

    /**
     * Returns null when there is no participation, when it is not a large event, when no display
     * name can be formed, or when the source is UNKNOWN, ADMIN or RAID. Only BITS, SUBS and
     * EXPLICIT_PURCHASE can produce a model.
     */
    private fun parseLargeContribution(
        participation: HypeTrainProgressParticipation?
    ): LargeContributionViewModel? {
        participation ?: return null
        if (!participation.isLargeEvent) return null

        val name =
            DisplayNameFormatter.nullableInternationalizedDisplayName(
                contextWrapper,
                participation.userDisplayName,
                participation.userLogin
            ) ?: return null // To display a large contribution we need a valid user name

        return when (participation.source) {
            HypeTrainParticipationSource.BITS -> {
                LargeContributionViewModel.Bits(name, participation.quantity)
            }
            HypeTrainParticipationSource.SUBS -> {
                createLargeContributionForSubs(participation, name)
            }
            HypeTrainParticipationSource.EXPLICIT_PURCHASE -> {
                createLargeContributionForXP(participation, name)
            }
            HypeTrainParticipationSource.UNKNOWN,
            HypeTrainParticipationSource.ADMIN,
            HypeTrainParticipationSource.RAID -> null
        }
    }

    /**
     * The highlight event is pushed at once, before the view has drawn anything. The state update
     * that follows then makes the render subscription build and draw the transition for this
     * event.
     */
    fun animateHypeTrainEvent(event: HypeTrainEvent.Ongoing) {
        val allTimeHighState = event.execution.progress.allTimeHighState
            ?: HypeTrainAllTimeHighState.NONE
        eventDispatcher.pushEvent(
            HypeTrainHighlightViewEvent.EventAnimationStarted(
                event.execution.id,
                false,
                event.execution.isGoldenKappaTrain,
                currentAllTimeHighState = allTimeHighState,
                previousAllTimeHighState = event.execution.previousAllTimeHighState
            )
        )
        stateUpdater.pushStateUpdate(
            UpdateEvent.EventAnimationRequested(
                event
            )
        )
    }

    /**
     * Detaches the banner view through its factory.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Listeners get HypeTrainReset first. The state update then returns Active or Completed to
     * None, and it has no effect when the state is already None.
     */
    fun reset() {
        eventDispatcher.pushEvent(HypeTrainHighlightViewEvent.HypeTrainReset)
        stateUpdater.pushStateUpdate(
            UpdateEvent.HypeTrainCompleted
        )
    }

    /**
     * Inflates the banner view through its factory.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    fun updateExpandIconState(expanded: Boolean) {
        if (expanded) {
            expandIconPresenter.expand()
        } else {
            expandIconPresenter.collapse()
        }
    }

    /**
     * Connects the countdown and expand icon presenters to the banner's child views. The
     * subscriptions below use DisposeOn.VIEW_DETACHED, so each attach sets up its own set.
     */
    override fun attach(viewDelegate: HypeTrainBannerViewDelegate) {
        countdownTextPresenter.attach(viewDelegate.getCountDownTextViewDelegate())
        expandIconPresenter.attach(viewDelegate.getExpandIconViewDelegate())

        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED
        ) { viewEvent ->
            when (viewEvent) {
                is ViewEvent.OnBannerClicked -> {
                    eventDispatcher.pushEvent(HypeTrainHighlightViewEvent.OnBannerClicked)
                }
                ViewEvent.ShowCountdownRequested -> {
                    countdownTextPresenter.show()
                }
                ViewEvent.HideCountdownRequested -> {
                    countdownTextPresenter.hide()
                }
                is ViewEvent.OnRenderStarted -> {
                    // The transition the view started is stored in Started, so a later style
                    // change can wrap it as StyleUpdated.
                    stateUpdater.pushStateUpdate(
                        UpdateEvent.EventAnimationStarted(
                            viewEvent.event,
                            viewEvent.activeTransition
                        )
                    )
                }
                is ViewEvent.OnRenderCompleted -> {
                    // The state is advanced before listeners hear of the completion. For an Ended
                    // event, this is the step that moves the state to Completed.
                    stateUpdater.pushStateUpdate(UpdateEvent.EventAnimationCompleted(viewEvent.event))
                    eventDispatcher.pushEvent(HypeTrainHighlightViewEvent.EventAnimationCompleted)
                }
                is ViewEvent.SubscribeClicked -> {
                    eventDispatcher.pushEvent(
                        HypeTrainHighlightViewEvent.SubscribeButtonClicked(viewEvent.userSubscriptionStatus)
                    )
                }
            }
        }

        directSubscribe(
            Flowable.merge(
                rewardsBannerPresenter.eventObserver,
                expiredPresenter.eventObserver
            ),
            DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                // Either overlay's countdown ending closes the train: the state goes back to None,
                // and listeners get HypeTrainCompleted.
                HypeTrainRewardsPresenter.Event.CountdownCompleted,
                HypeTrainExpiredPresenter.Event.CountdownCompleted -> {
                    stateUpdater.pushStateUpdate(UpdateEvent.HypeTrainCompleted)
                    eventDispatcher.pushEvent(HypeTrainHighlightViewEvent.HypeTrainCompleted)
                }
            }
        }

        // Overlay views are added to or removed from the banner as their factories inflate or
        // detach them. withLatestFrom pairs each attach state with the latest style and drops
        // attach states emitted before any style has arrived.
        directSubscribe(
            Flowable.merge(
                rewardsBannerPresenter.viewDelegateFactory.viewAttachObserver(),
                expiredPresenter.viewDelegateFactory.viewAttachObserver()
            ).withLatestFrom(hypeTrainStyleProvider.dataObserver()) { attachState, hypeTrainStyle ->
                attachState to hypeTrainStyle
            },
            DisposeOn.VIEW_DETACHED
        ) { (viewAttachState, style) ->
            when (viewAttachState) {
                is ViewAttachState.Inflated<*> -> viewDelegate.addOverlayView(viewAttachState.viewDelegate)
                is ViewAttachState.Detached<*> -> {
                    viewDelegate.removeView(viewAttachState.viewDelegate, style!!)
                }
                is ViewAttachState.UnInflated -> {
                    // Nothing to do
                }
            }
        }
        // The parent attach runs last, after the child presenters and subscriptions are set up.
        super.attach(viewDelegate)
    }
}
