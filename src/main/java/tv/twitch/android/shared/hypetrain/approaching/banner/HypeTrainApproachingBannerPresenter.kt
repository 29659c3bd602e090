/*
 * Runs a hype-train approaching banner through a state machine. Incoming approaching payloads,
 * contribution timers, highlight-state changes, style updates and view events are all pushed in as
 * Events. A reducer turns each Event into a new State plus optional Actions, and the action
 * handler carries out the side effects: pushing highlight events, starting timers, and showing,
 * cancelling or hiding the progress child presenter and the banner. The state moves None → Active
 * on a payload that has not completed, Active → Completing on a completed payload, and back to
 * None when the countdown expires or the view reports ApproachingCompleted. show and hide inflate
 * and detach the view through the factory, and attach wires up the progress presenter and
 * impression tracking for each attached view.
 */
package tv.twitch.android.shared.hypetrain.approaching.banner

import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.chat.pub.model.HypeTrainApproaching
import tv.twitch.android.shared.cheering.experiments.PogcheerExperiment
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.hypetrain.HypeTrainHighlightViewEvent
import tv.twitch.android.shared.hypetrain.HypeTrainStyle
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainTracker
import tv.twitch.android.shared.hypetrain.approaching.HypeTrainApproachingProgressPresenter
import tv.twitch.android.shared.hypetrain.highlight.ApproachingHighlight
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.async

/**
 * Shares highlightEventDispatcher between its own actions and the outside observer, and drives
 * progressPresenter as a child that it attaches, updates, shows, hides and cancels.
 */
class HypeTrainApproachingBannerPresenter @Inject constructor(
    private val viewDelegateFactory: HypeTrainApproachingBannerViewDelegateFactory,
    private val highlightEventDispatcher: EventDispatcher<HypeTrainHighlightViewEvent>,
    private val twitchAccountManager: TwitchAccountManager,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val progressPresenter: HypeTrainApproachingProgressPresenter,
    private val coreDateUtil: CoreDateUtil,
    private val hypeTrainTracker: HypeTrainTracker,
    private val hypeTrainStyleProvider: DataProvider<HypeTrainStyle>,
    private val pogcheerExperiment: PogcheerExperiment,
) : RxPresenter<HypeTrainApproachingBannerPresenter.State, HypeTrainApproachingBannerViewDelegate>() {

    /**
     * Each variant is rendered directly as view state, and every variant carries the style and
     * subscription status so both survive moves between variants.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val hypeTrainStyle: HypeTrainStyle
        abstract val userSubscriptionStatus: UserSubscriptionStatus

        /**
         * Banner has no running train; this is also the initial state, with DEFAULT style and
         * DISABLED subscription status.
         */
        data class None(
            override val hypeTrainStyle: HypeTrainStyle,
            override val userSubscriptionStatus: UserSubscriptionStatus,
        ) : State()

        /**
         * approaching is the latest payload, with contribution entries removed as their timers
         * fire, and supportingText is recomputed whenever that map changes.
         */
        data class Active(
            override val hypeTrainStyle: HypeTrainStyle,
            override val userSubscriptionStatus: UserSubscriptionStatus,
            val approaching: HypeTrainApproaching,
            val animState: AnimState,
            val titleText: StringResource,
            val supportingText: StringResource,
            val subscribeButtonIconRes: Int?,
        ) : State()

        /**
         * Entered only from Active on a completed payload. isHighGoal records whether the Active
         * goal was above 5. shouldScheduleCompletedTransition starts true and any later style
         * change sets it to false.
         */
        data class Completing(
            override val hypeTrainStyle: HypeTrainStyle,
            override val userSubscriptionStatus: UserSubscriptionStatus,
            val subscribeButtonIconRes: Int?,
            val shouldScheduleCompletedTransition: Boolean,
            val isHighGoal: Boolean,
        ) : State()
    }

    /**
     * Within Active, Started is set for every new payload, and Completed is set once the view
     * reports the animation finished.
     */
    enum class AnimState {
        Started,
        Completed,
    }

    /**
     * Events outside View come from public methods, timers and provider subscriptions, while View
     * events come from the view delegate through viewEventObserver.
     */
    sealed class Event : StateUpdateEvent {
        data class NewApproachingEventReceived(val approaching: HypeTrainApproaching) : Event()
        /**
         * eventNumber is a key of the payload's eventToExpirationTime map.
         */
        data class ContributionEventTimerExpired(val eventNumber: Int) : Event()
        data class HighlightStateUpdate(val highlightState: ApproachingHighlight.HighlightState) : Event()
        data class HypeTrainStyleChanged(val hypeTrainStyle: HypeTrainStyle) : Event()
        object CountdownExpired : Event()

        sealed class View : Event(), ViewDelegateEvent {
            /**
             * The reducer ignores this payload and uses only the current state's variant.
             */
            data class EventAnimationCompleted(private val approaching: HypeTrainApproaching) : View()
            data class SubscribeClicked(val userSubscriptionStatus: UserSubscriptionStatus) : View()
            object ApproachingCompleted : View()
            object OnBannerClicked : View()
        }
    }

    /**
     * Actions are returned alongside a new state and run by the action handler, in the order they
     * were combined with plus.
     */
    sealed class Action : PresenterAction {
        data class EmitHighlightEvent(val highlightEvent: HypeTrainHighlightViewEvent) : Action()
        data class RegisterNewApproaching(val approaching: HypeTrainApproaching) : Action()
        data class HandleSubscribeClickedEvent(val userSubscriptionStatus: UserSubscriptionStatus) : Action()
        data class UpdateProgressVisibility(val setVisible: Boolean) : Action()
        object CompleteApproaching : Action()
        object HideBanner : Action()
    }

    /**
     * Public flowable that emits [HypeTrainHighlightViewEvent]s relevant to this presenter, to be consumed by
     * an external observer
     */
    val highlightEventObserver: Flowable<HypeTrainHighlightViewEvent> = highlightEventDispatcher.eventObserver()

    /**
     * The single source of state; every input, whether from the view, timers, providers or
     * callers, reaches it through pushEvent.
     */
    private val stateMachine: StateMachine<State, Event, Action>

    /**
     * Holds the contribution-timer subscription created by the most recent RegisterNewApproaching.
     */
    private var eventTimerDisposable by AutoDisposeProperty()
    private var compactStateDisposable by AutoDisposeProperty()

    init {
        val initialState = State.None(HypeTrainStyle.DEFAULT, UserSubscriptionStatus.DISABLED)
        stateMachine = StateMachine(
            initialState,
            actionHandler = { action ->
                when (action) {
                    is Action.EmitHighlightEvent -> highlightEventDispatcher.pushEvent(action.highlightEvent)
                    is Action.RegisterNewApproaching -> {
                        registerContributionEventTimers(action.approaching)
                        progressPresenter.updateApproaching(action.approaching)
                        highlightEventDispatcher.pushEvent(
                            HypeTrainHighlightViewEvent.EventAnimationStarted(
                                isApproaching = true,
                                isGoldenKappaTrain = action.approaching.isGoldenKappaTrain,
                                currentAllTimeHighState = HypeTrainAllTimeHighState.NONE,
                                previousAllTimeHighState = HypeTrainAllTimeHighState.NONE,
                            )
                        )
                    }
                    is Action.UpdateProgressVisibility -> if (action.setVisible) {
                        // Visibility follows the highlight state: true only when the highlight
                        // reported Collapsed.
                        progressPresenter.show()
                    } else {
                        progressPresenter.hide()
                    }
                    is Action.CompleteApproaching -> {
                        // Disposes the compact-state holder, tells highlight observers the train
                        // is completing, and stops the progress countdown.
                        compactStateDisposable?.dispose()
                        highlightEventDispatcher.pushEvent(HypeTrainHighlightViewEvent.HypeTrainCompleting)
                        progressPresenter.cancel()
                    }
                    is Action.HandleSubscribeClickedEvent -> highlightEventDispatcher.pushEvent(
                        HypeTrainHighlightViewEvent.SubscribeButtonClicked(action.userSubscriptionStatus)
                    )
                    is Action.HideBanner -> {
                        // Calls the presenter's own hide, which detaches the view through the
                        // factory.
                        this@HypeTrainApproachingBannerPresenter.hide()
                    }
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.NewApproachingEventReceived -> {
                        // A completed payload only changes an Active state and is ignored in None
                        // or Completing. For example, an Active state with goal 8 receiving
                        // hasCompleted becomes Completing with isHighGoal true and runs
                        // CompleteApproaching.
                        if (event.approaching.hasCompleted) {
                            when (state) {
                                is State.Active -> State.Completing(
                                        hypeTrainStyle = state.hypeTrainStyle,
                                        userSubscriptionStatus = state.userSubscriptionStatus,
                                        subscribeButtonIconRes = getSubscribeButtonIcon(
                                            state.hypeTrainStyle,
                                            state.userSubscriptionStatus
                                        ),
                                        shouldScheduleCompletedTransition = true,
                                        isHighGoal = state.approaching.goal > 5,
                                    ) + Action.CompleteApproaching
                                is State.Completing, is State.None -> noAction(state)
                            }
                        } else {
                            // Any payload that has not completed replaces the current variant with
                            // a fresh Active, even when the state is Completing. This resets
                            // animState to Started, recomputes the text and icon, and re-registers
                            // timers through RegisterNewApproaching.
                            State.Active(
                                    hypeTrainStyle = state.hypeTrainStyle,
                                    userSubscriptionStatus = state.userSubscriptionStatus,
                                    approaching = event.approaching,
                                    animState = AnimState.Started,
                                    titleText = getTitleText(event.approaching),
                                    supportingText = getSupportingText(event.approaching),
                                    subscribeButtonIconRes = getSubscribeButtonIcon(
                                        state.hypeTrainStyle,
                                        state.userSubscriptionStatus
                                    ),
                                ) + Action.RegisterNewApproaching(event.approaching)
                        }
                    }
                    is Event.View.EventAnimationCompleted -> {
                        // The completion highlight event is forwarded in every state, but only
                        // Active records the finished animation.
                        when (state) {
                            is State.Active -> state.copy(animState = AnimState.Completed) + Action.EmitHighlightEvent(HypeTrainHighlightViewEvent.EventAnimationCompleted)
                            is State.None, is State.Completing -> state + Action.EmitHighlightEvent(HypeTrainHighlightViewEvent.EventAnimationCompleted)
                        }
                    }
                    is Event.ContributionEventTimerExpired -> {
                        // Timers that fire after the state has left Active change nothing.
                        if (state is State.Active) {
                            noAction(removeContributionEvent(state, event.eventNumber))
                        } else {
                            noAction(state)
                        }
                    }
                    is Event.HighlightStateUpdate -> {
                        // Outside Active the progress view is left untouched.
                        when (state) {
                            is State.Active -> state + Action.UpdateProgressVisibility(event.highlightState == ApproachingHighlight.HighlightState.Collapsed)
                            is State.None, is State.Completing -> noAction(state)
                        }
                    }
                    is Event.CountdownExpired -> {
                        // Resets from any variant. HypeTrainCompleted is emitted before HideBanner
                        // detaches the view.
                        State.None(
                                    hypeTrainStyle = state.hypeTrainStyle,
                                    userSubscriptionStatus = state.userSubscriptionStatus,
                                ) + Action.EmitHighlightEvent(HypeTrainHighlightViewEvent.HypeTrainCompleted) + Action.HideBanner
                    }
                    is Event.View.OnBannerClicked -> {
                        // Clicks are forwarded without changing state.
                        state + Action.EmitHighlightEvent(HypeTrainHighlightViewEvent.OnBannerClicked)
                    }
                    is Event.View.ApproachingCompleted -> {
                        // Same reset as CountdownExpired, but it reports EventAnimationCompleted
                        // instead of HypeTrainCompleted.
                        State.None(
                                    hypeTrainStyle = state.hypeTrainStyle,
                                    userSubscriptionStatus = state.userSubscriptionStatus,
                                ) + Action.EmitHighlightEvent(HypeTrainHighlightViewEvent.EventAnimationCompleted) + Action.HideBanner
                    }
                    is Event.HypeTrainStyleChanged -> when (state) {
                        is State.None -> noAction(state.copy(hypeTrainStyle = event.hypeTrainStyle))
                        is State.Active -> noAction(
                            state.copy(
                                hypeTrainStyle = event.hypeTrainStyle,
                                subscribeButtonIconRes = getSubscribeButtonIcon(event.hypeTrainStyle, state.userSubscriptionStatus),
                            )
                        )
                        is State.Completing -> noAction(
                            state.copy(
                                hypeTrainStyle = event.hypeTrainStyle,
                                subscribeButtonIconRes = getSubscribeButtonIcon(event.hypeTrainStyle, state.userSubscriptionStatus),
                                shouldScheduleCompletedTransition = false,
                            )
                        )
                    }
                    is Event.View.SubscribeClicked -> state + Action.HandleSubscribeClickedEvent(event.userSubscriptionStatus)
                }
            }
        )

        // Registers the state machine before the view container and rendering are set up. View
        // events and style changes are then fed back into the same machine.
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        viewEventObserver()
            .directSubscribe { stateMachine.pushEvent(it) }
        observeHypeTrainStyleChanges()
    }

    /**
     * Returns null when the style hides the subscribe button or when neither gifting nor
     * subscribing is enabled. Gifting wins when both are enabled, so a status with both flags set
     * gives ic_gift.
     */
    private fun getSubscribeButtonIcon(
        hypeTrainStyle: HypeTrainStyle,
        userSubscriptionStatus: UserSubscriptionStatus,
    ): Int? {
        return if (hypeTrainStyle.sharedConfig.subscribeButtonVisible) {
            when {
                userSubscriptionStatus.isGiftingEnabled -> ResourcesR.drawable.ic_gift
                userSubscriptionStatus.isSubscriptionEnabled -> ResourcesR.drawable.ic_subscribe_button_star_empty
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Participants, matched by the current user id as a string, get a plural "one more" subtitle.
     * Everyone else gets a fixed subtitle chosen by golden-kappa and the experiment flag.
     */
    private fun getSupportingText(approaching: HypeTrainApproaching): StringResource {
        return if (approaching.participantsUserIds.contains(twitchAccountManager.userId.toString())) {
            val remainingCheerTypes =
                if (approaching.goal > 5 && !approaching.eventToExpirationTime.containsKey(2)) {
                    2
                } else {
                    1
                }
            // The count is passed both as the plural quantity and as the format argument.
            StringResource.fromPluralId(
                if (pogcheerExperiment.enableViewer()) {
                    R.plurals.hype_train_approaching_one_more_subtitle_hype_chat
                } else {
                    R.plurals.hype_train_approaching_one_more_subtitle
                },
                remainingCheerTypes,
                remainingCheerTypes
            )
        } else {
            StringResource.fromStringId(
                if (pogcheerExperiment.enableViewer()) {
                    if (approaching.isGoldenKappaTrain) {
                        R.string.golden_kappa_train_approaching_subtitle_hype_chat
                    } else {
                        R.string.hype_train_approaching_subtitle_hype_chat
                    }
                } else {
                    if (approaching.isGoldenKappaTrain) {
                        R.string.golden_kappa_train_approaching_subtitle
                    } else {
                        R.string.hype_train_approaching_subtitle
                    }
                }
            )
        }
    }

    /**
     * The title depends only on whether the payload is a golden-kappa train.
     */
    private fun getTitleText(approaching: HypeTrainApproaching): StringResource {
        return if (approaching.isGoldenKappaTrain) {
            StringResource.fromStringId(R.string.golden_kappa_train_approaching_title)
        } else {
            StringResource.fromStringId(R.string.hype_train_approaching_title)
        }
    }

    /**
     * Each emitted style becomes an event, so the reducer can refresh the subscribe icon in Active
     * and Completing.
     */
    private fun observeHypeTrainStyleChanges() {
        hypeTrainStyleProvider.dataObserver()
            .directSubscribe {
                stateMachine.pushEvent(
                    Event.HypeTrainStyleChanged(
                        hypeTrainStyle = it
                    )
                )
            }
    }

    /**
     * Works on a copy with key 1 dropped, so no timer is ever scheduled for entry 1. Each
     * remaining entry fires after expiration minus now, clamped at 0 so past times fire at once.
     * For example, an entry expiring at now+3000 emits its key after 3000 ms. flatMap runs all the
     * timers concurrently.
     */
    private fun registerContributionEventTimers(approaching: HypeTrainApproaching) {
        val eventToExpirationTime = approaching.eventToExpirationTime.toMutableMap()
        eventToExpirationTime.remove(1)
        eventTimerDisposable = Observable.fromIterable(eventToExpirationTime.toList())
            .flatMap { eventExpirationTimePair ->
                Observable.timer(
                    (eventExpirationTimePair.second.time - coreDateUtil.currentTimeInMillis).coerceAtLeast(0L),
                    TimeUnit.MILLISECONDS
                ).map { eventExpirationTimePair.first }
            }
            .async()
            .subscribe { eventNumber -> stateMachine.pushEvent(Event.ContributionEventTimerExpired(eventNumber)) }
    }

    /**
     * Only the approaching map and the supporting text change; title and icon are kept. The text
     * must be recomputed because getSupportingText checks for key 2.
     */
    private fun removeContributionEvent(active: State.Active, eventNumber: Int): State.Active {
        val updatedApproaching = active.approaching.copy(
            eventToExpirationTime = active.approaching.eventToExpirationTime.toMutableMap().apply { remove(eventNumber) }
        )

        return active.copy(
            approaching = updatedApproaching,
            supportingText = getSupportingText(updatedApproaching)
        )
    }

    /**
     * Emits an impression when the "hypetrain" highlight reports visible. The distinctUntilChanged
     * after the map keeps it to at most one per payload while that payload is current, and
     * switchMap drops the old visibility stream when a new payload arrives. It is disposed on view
     * detach and started again on each attach.
     */
    private fun trackHighlightImpression() {
        stateObserver()
            .ofType(State.Active::class.java)
            .map { it.approaching }
            .distinctUntilChanged()
            .switchMap { approaching ->
                communityHighlightUpdater.highlightVisibleObserver("hypetrain")
                    .filter { it }
                    .map { approaching }
                    .distinctUntilChanged()
            }
            .directSubscribe(DisposeOn.VIEW_DETACHED) { hypeTrainTracker.trackApproachingImpression(it) }
    }

    /**
     * Detaches the banner view; the state machine and its state stay as they are.
     */
    fun hide() {
        viewDelegateFactory.detach()
    }

    /**
     * Entry point for new approaching payloads; the reducer decides whether they start, refresh or
     * complete the banner.
     */
    fun renderApproachingEvent(event: HypeTrainEvent.Approaching) {
        stateMachine.pushEvent(Event.NewApproachingEventReceived(event.approaching))
    }

    /**
     * Inflates the banner view through the factory; rendering then follows the current state.
     */
    fun show() {
        viewDelegateFactory.inflate()
    }

    /**
     * Collapsed shows the progress view while Active; any other value hides it.
     */
    fun updateHighlightState(state: ApproachingHighlight.HighlightState) {
        stateMachine.pushEvent(Event.HighlightStateUpdate(state))
    }

    /**
     * super.attach runs first so the view is registered before tracking starts. Any event from the
     * progress presenter is treated as the countdown expiring, and the subscription is tied to
     * VIEW_DETACHED.
     */
    override fun attach(viewDelegate: HypeTrainApproachingBannerViewDelegate) {
        super.attach(viewDelegate)
        trackHighlightImpression()
        progressPresenter.attach(viewDelegate.progressViewDelegate)
        progressPresenter.eventObserver
            .directSubscribe(DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(Event.CountdownExpired) }
    }

    companion object
}
