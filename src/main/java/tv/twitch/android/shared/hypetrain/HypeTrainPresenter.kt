/*
 * Drives the hype train highlight shown in theatre mode. Events from the V2 event provider are
 * rendered by either the ongoing or the approaching highlight. The view events those highlights
 * emit become StateEvents for a three-state machine of None, Collapsed and Expanded. Each
 * transition may yield one Action, and its handler inflates or detaches the highlight's banner and
 * expanded views, pushes display actions to the router, asks the provider for the next event or
 * requests the subscription dialog. Chat broadcaster updates bind the provider and trackers to a
 * channel, while side streams from community highlight visibility, one-chat pills and theatre
 * highlight state collapse or toggle the highlight and record overlay analytics.
 */
package tv.twitch.android.shared.hypetrain

import io.reactivex.Maybe
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.chat.pub.model.HypeTrainAllTimeHighState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.hypetrain.HypeTrainDisplayActionRouter.HypeTrainDisplayAction
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainAction
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainOverlayTracker
import tv.twitch.android.shared.hypetrain.analytics.HypeTrainTracker
import tv.twitch.android.shared.hypetrain.data.HypeTrainEventProviderV2
import tv.twitch.android.shared.hypetrain.debug.HypeTrainApproachingDebugPresenter
import tv.twitch.android.shared.hypetrain.debug.HypeTrainDebugPresenter
import tv.twitch.android.shared.hypetrain.highlight.ApproachingHighlight
import tv.twitch.android.shared.hypetrain.highlight.IHypeTrainHighlight
import tv.twitch.android.shared.hypetrain.highlight.OngoingHighlight
import tv.twitch.android.shared.hypetrain.model.HypeTrainEvent
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.UserSubscriptionStatus
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightDismissedDirection
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

/**
 * The chat properties provider, both highlights and both debug presenters are constructor-only
 * parameters used inside init; the rest are kept as fields for the action handler and the side
 * streams.
 */
class HypeTrainPresenter @Inject constructor(
    chatPropertiesProvider: IChatPropertiesProvider,
    ongoingHighlight: OngoingHighlight,
    approachingHighlight: ApproachingHighlight,
    hypeTrainDebugPresenter: HypeTrainDebugPresenter,
    hypeTrainApproachingDebugPresenter: HypeTrainApproachingDebugPresenter,
    private val viewFactory: HypeTrainContainerViewDelegateFactory,
    private val eventProviderV2: HypeTrainEventProviderV2,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val hypeTrainDisplayActionRouter: DataUpdater<HypeTrainDisplayAction>,
    private val tracker: HypeTrainTracker,
    private val commerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val oneChatEventProvider: DataProvider<OneChatEvent>,
    private val theatreCommunityHighlightEventProvider: DataProvider<TheatreCommunityHighlightEvent>,
    private val theatreCommunityHighlightStateProvider: DataProvider<TheatreCommunityHighlightState>,
    private val overlayTracker: HypeTrainOverlayTracker,
    private val experimentHelper: ExperimentHelper,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : RxPresenter<HypeTrainPresenter.State, BaseViewDelegate>() {

    /**
     * stateUpdater computes each transition and returns the next state plus either no Action or
     * exactly one, and actionHandler then runs that Action's side effects. Starting in None means
     * nothing is attached until a highlight reports its first animation start.
     */
    private val stateMachine: StateMachine<State, StateEvent, Action> = StateMachine(
        initialState = State.None,
        actionHandler = { action ->
            when (action) {
                is Action.RequestNextEvent -> eventProviderV2.prepareNextEvent()
                is Action.ExpandHighlight -> {
                    // The highlight is inflated into the container before the push, so the router
                    // receives a container that already holds the expanded view; the expand
                    // interaction is tracked after both.
                    val container = viewFactory.expandedContainerViewDelegate

                    action.highlight.inflateExpanded(container.viewContainer)

                    hypeTrainDisplayActionRouter.pushUpdate(HypeTrainDisplayAction.ExpandHypeTrain(container))
                    tracker.trackInteraction(HypeTrainAction.Expand)
                }
                is Action.CollapseHighlight -> {
                    // The router is told to collapse first, then the highlight drops its expanded
                    // view; the banner stays attached because the state goes back to Collapsed.
                    hypeTrainDisplayActionRouter.pushUpdate(HypeTrainDisplayAction.CollapseHypeTrain)

                    action.highlight.detachExpanded()

                    tracker.trackInteraction(HypeTrainAction.Hide)
                }
                is Action.AddHighlight -> {
                    // The highlight inflates its banner into the factory's banner container before
                    // the router is told to add that container.
                    val container = viewFactory.bannerContainerViewDelegate

                    action.highlight.inflateBanner(container.viewContainer)

                    // isApproaching picks the approaching variant of the add action; both variants
                    // pass the golden Kappa flag through unchanged.
                    if (action.isApproaching) {
                        hypeTrainDisplayActionRouter.pushUpdate(
                            HypeTrainDisplayAction.AddApproachingHypeTrain(container, action.isGoldenKappaTrain)
                        )
                    } else {
                        hypeTrainDisplayActionRouter.pushUpdate(
                            HypeTrainDisplayAction.AddHypeTrain(container, action.isGoldenKappaTrain)
                        )
                    }
                }
                is Action.RemoveHighlight -> {
                    // Hiding can come from Expanded as well as Collapsed, so removal detaches both
                    // the banner and the expanded views. It then ends the train in the provider,
                    // whichever highlight was shown.
                    hypeTrainDisplayActionRouter.pushUpdate(HypeTrainDisplayAction.RemoveHypeTrain)

                    action.highlight.detachBanner()
                    action.highlight.detachExpanded()

                    eventProviderV2.endHypeTrain()
                }
                is Action.ShowSubscriptionDialogAndTrackEvent -> {
                    // A status with gifting enabled opens the gift page and any other opens the
                    // subscribe page. The request is tagged with the hype train banner screen and
                    // the current chat mode metadata, and the click is then tracked with the same
                    // status.
                    commerceRequestUpdater.pushUpdate(
                        TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                            subscriptionPageType = if (action.userSubscriptionStatus.isGiftingEnabled) {
                                SubscriptionPageType.GiftPageType
                            } else {
                                SubscriptionPageType.SubscribePageType
                            },
                            subscribeButtonTrackingMetadata = SubscribeButtonTrackingMetadata(
                                SubscribeButtonTrackingMetadata.ICON_STRING_RES
                            ),
                            subscriptionScreen = SubscriptionScreen.THEATRE_MODE_HYPE_TRAIN_BANNER,
                            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                        )
                    )
                    overlayTracker.trackFullscreenLandscapeAction(
                        HypeTrainOverlayTracker.TrackingAction.SUBSCRIBE_CTA_CLICKED,
                        action.userSubscriptionStatus
                    )
                }
            }
        },
        stateUpdater = { currentState, updateEvent ->
            when (currentState) {
                is State.None -> when (updateEvent) {
                    is StateEvent.OnShowRequested -> {
                        State.Collapsed(updateEvent.highlight) + Action.AddHighlight(
                            updateEvent.highlight,
                            updateEvent.isGoldenKappaTrain,
                            updateEvent.isApproaching
                        )
                    }
                    is StateEvent.OnHideRequested -> noAction(currentState)

                    is StateEvent.OnCollapseRequested -> noAction(currentState)

                    is StateEvent.OnBannerClicked -> noAction(currentState)

                    is StateEvent.OnSubscribeButtonClicked -> noAction(currentState)

                    is StateEvent.OnEventRenderingCompleted -> noAction(currentState)
                }

                is State.Collapsed -> when (updateEvent) {
                    is StateEvent.OnShowRequested -> {
                        // This compares runtime classes, not instances. A repeated show from a
                        // highlight of the class already held is ignored, while one from another
                        // class swaps it in and adds its banner. Example: Collapsed(ongoing) plus
                        // OnShowRequested(approaching) gives Collapsed(approaching) and
                        // AddHighlight for the approaching highlight.
                        if (currentState.highlight::class != updateEvent.highlight::class) {
                            State.Collapsed(updateEvent.highlight) + Action.AddHighlight(
                                updateEvent.highlight,
                                updateEvent.isGoldenKappaTrain,
                                updateEvent.isApproaching
                            )
                        } else {
                            noAction(currentState)
                        }
                    }
                    is StateEvent.OnHideRequested -> {
                        // Hiding returns to None, and the RemoveHighlight handler detaches the
                        // views and ends the train in the provider.
                        State.None + Action.RemoveHighlight(currentState.highlight)
                    }

                    is StateEvent.OnCollapseRequested -> noAction(currentState)

                    is StateEvent.OnBannerClicked -> {
                        // A banner click in Collapsed expands the same highlight, and in Expanded
                        // the same event collapses it, so repeated clicks toggle between the two.
                        State.Expanded(currentState.highlight) + Action.ExpandHighlight(currentState.highlight)
                    }
                    is StateEvent.OnSubscribeButtonClicked -> {
                        // Subscribe clicks never change the state; they only request the dialog
                        // and tracking.
                        currentState + Action.ShowSubscriptionDialogAndTrackEvent(updateEvent.userSubscriptionStatus)
                    }

                    is StateEvent.OnEventRenderingCompleted -> {
                        // Each finished animation asks the provider for the next event while the
                        // highlight stays collapsed.
                        currentState + Action.RequestNextEvent
                    }
                }

                is State.Expanded -> when (updateEvent) {
                    is StateEvent.OnShowRequested -> {
                        // This is the same class check as in Collapsed. A different highlight
                        // arriving while expanded moves to Collapsed holding the new highlight.
                        if (currentState.highlight::class != updateEvent.highlight::class) {
                            State.Collapsed(updateEvent.highlight) + Action.AddHighlight(
                                updateEvent.highlight,
                                updateEvent.isGoldenKappaTrain,
                                updateEvent.isApproaching
                            )
                        } else {
                            noAction(currentState)
                        }
                    }
                    is StateEvent.OnHideRequested -> {
                        State.None + Action.RemoveHighlight(currentState.highlight)
                    }

                    is StateEvent.OnCollapseRequested -> {
                        // An explicit collapse, such as when the train is completing or the
                        // community highlight is hidden, folds Expanded back to Collapsed in the
                        // same way a banner click does.
                        State.Collapsed(currentState.highlight) + Action.CollapseHighlight(currentState.highlight)
                    }
                    is StateEvent.OnBannerClicked -> {
                        State.Collapsed(currentState.highlight) + Action.CollapseHighlight(currentState.highlight)
                    }

                    is StateEvent.OnSubscribeButtonClicked -> {
                        // Subscribe clicks request the dialog without changing state here either.
                        currentState + Action.ShowSubscriptionDialogAndTrackEvent(updateEvent.userSubscriptionStatus)
                    }

                    is StateEvent.OnEventRenderingCompleted -> {
                        // Render completion requests the next event from the expanded state as
                        // well.
                        currentState + Action.RequestNextEvent
                    }
                }
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
        // The event provider is registered for lifecycle events through a cast, so it must be a
        // BasePresenter or construction throws ClassCastException.
        registerInternalObjectForLifecycleEvents(
            hypeTrainDebugPresenter,
            hypeTrainApproachingDebugPresenter,
            eventProviderV2 as BasePresenter
        )

        // Every broadcaster emission rebinds the provider to that channel id and updates both
        // trackers, so they follow the current channel.
        directSubscribe(chatPropertiesProvider.chatBroadcaster()) {
            eventProviderV2.bind(it.channelInfo.id)
            tracker.setChannelId(it.channelInfo.id)
            tracker.setChannelName(it.channelInfo.name)
            overlayTracker.setChannelId(it.channelInfo.id)
        }

        ongoingHighlight.presenters().forEach {
            registerInternalObjectForLifecycleEvents(it)
        }

        directSubscribe(
            eventProviderV2.hypeTrainEventObserver
                .ofType(HypeTrainEvent.Ongoing::class.java)
        ) { event ->
            if (event is HypeTrainEvent.Ongoing) {
                // Pill priority is entering APPROACHING first, then entering REACHED, then a level
                // up, and each event pushes at most one pill. Example: previous APPROACHING, now
                // REACHED and levelUp 3 pushes only the all-time-high pill, not a level 3 pill.
                // Staying in a state, such as previous REACHED and now REACHED, falls through to
                // the level check.
                if (event.execution.previousAllTimeHighState != HypeTrainAllTimeHighState.APPROACHING &&
                    event.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.APPROACHING
                ) {
                    hypeTrainDisplayActionRouter.pushUpdate(
                        HypeTrainDisplayAction.AddHypeTrainApproachingAllTimeHighPill
                    )
                } else if (event.execution.previousAllTimeHighState != HypeTrainAllTimeHighState.REACHED &&
                    event.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.REACHED
                ) {
                    hypeTrainDisplayActionRouter.pushUpdate(
                        HypeTrainDisplayAction.AddHypeTrainAllTimeHighPill
                    )
                } else {
                    // A null levelUp pushes no pill; otherwise its value is converted to Int for
                    // the pill.
                    val level = event.execution.levelUp
                    if (level != null) {
                        hypeTrainDisplayActionRouter.pushUpdate(
                            HypeTrainDisplayAction.AddHypeTrainLevelUpPill(
                                level.toInt()
                            )
                        )
                    }
                }
            }

            // Every ongoing event is rendered after any pill push, and the highlight's view events
            // then drive the state machine through the subscription below.
            ongoingHighlight.renderHypeTrainEvent(event)
        }

        // This maps the ongoing highlight's view events to state machine events; the approaching
        // highlight gets the same mapping further down.
        directSubscribe(ongoingHighlight.eventObserver()) {
            when (it) {
                is HypeTrainHighlightViewEvent.EventAnimationStarted -> {
                    // A null id leaves both trackers with whichever id they already had.
                    it.hypeTrainId?.let { hypeTrainId ->
                        tracker.setHypeTrainId(hypeTrainId)
                        overlayTracker.setHypeTrainId(hypeTrainId)
                    }

                    // The highlight itself is passed so the state machine can compare its class
                    // and later inflate or detach its views.
                    stateMachine.pushEvent(
                        StateEvent.OnShowRequested(
                            ongoingHighlight,
                            it.isGoldenKappaTrain,
                            it.isApproaching
                        )
                    )
                }
                is HypeTrainHighlightViewEvent.EventAnimationCompleted -> {
                    stateMachine.pushEvent(StateEvent.OnEventRenderingCompleted)
                }
                is HypeTrainHighlightViewEvent.HypeTrainCompleting -> {
                    // Completing only collapses; the banner stays until Completed or Reset hides
                    // it.
                    stateMachine.pushEvent(StateEvent.OnCollapseRequested)
                }
                is HypeTrainHighlightViewEvent.HypeTrainCompleted,
                is HypeTrainHighlightViewEvent.HypeTrainReset -> {
                    stateMachine.pushEvent(StateEvent.OnHideRequested)
                }
                // This case is matched by equality rather than by type, and it reaches the same
                // toggle as a one-chat pill expansion.
                HypeTrainHighlightViewEvent.OnBannerClicked -> {
                    stateMachine.pushEvent(StateEvent.OnBannerClicked)
                }
                is HypeTrainHighlightViewEvent.SubscribeButtonClicked -> {
                    stateMachine.pushEvent(StateEvent.OnSubscribeButtonClicked(it.userSubscriptionStatus))
                }
            }
        }

        approachingHighlight.presenters().forEach {
            registerInternalObjectForLifecycleEvents(it)
        }

        directSubscribe(
            eventProviderV2.hypeTrainEventObserver
                .ofType(HypeTrainEvent.Approaching::class.java)
        ) { event ->
            // Widened to the base type so the shared ongoing-event check below stays valid
            val hypeTrainEvent: HypeTrainEvent = event
            if (hypeTrainEvent is HypeTrainEvent.Ongoing) {
                if (hypeTrainEvent.execution.previousAllTimeHighState != HypeTrainAllTimeHighState.APPROACHING &&
                    hypeTrainEvent.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.APPROACHING
                ) {
                    hypeTrainDisplayActionRouter.pushUpdate(
                        HypeTrainDisplayAction.AddHypeTrainApproachingAllTimeHighPill
                    )
                } else if (hypeTrainEvent.execution.previousAllTimeHighState != HypeTrainAllTimeHighState.REACHED &&
                    hypeTrainEvent.execution.progress.allTimeHighState == HypeTrainAllTimeHighState.REACHED
                ) {
                    hypeTrainDisplayActionRouter.pushUpdate(
                        HypeTrainDisplayAction.AddHypeTrainAllTimeHighPill
                    )
                } else {
                    val level = hypeTrainEvent.execution.levelUp
                    if (level != null) {
                        hypeTrainDisplayActionRouter.pushUpdate(
                            HypeTrainDisplayAction.AddHypeTrainLevelUpPill(
                                level.toInt()
                            )
                        )
                    }
                }
            }

            // Approaching events are rendered by the approaching highlight, and its view events
            // are mapped below.
            approachingHighlight.renderHypeTrainEvent(event)
        }

        // This is the same mapping as for the ongoing highlight, but OnShowRequested carries
        // approachingHighlight, so a switch between the two highlights swaps the one the state
        // holds.
        directSubscribe(approachingHighlight.eventObserver()) {
            when (it) {
                is HypeTrainHighlightViewEvent.EventAnimationStarted -> {
                    it.hypeTrainId?.let { hypeTrainId ->
                        tracker.setHypeTrainId(hypeTrainId)
                        overlayTracker.setHypeTrainId(hypeTrainId)
                    }

                    stateMachine.pushEvent(
                        StateEvent.OnShowRequested(
                            approachingHighlight,
                            it.isGoldenKappaTrain,
                            it.isApproaching
                        )
                    )
                }
                is HypeTrainHighlightViewEvent.EventAnimationCompleted -> {
                    stateMachine.pushEvent(StateEvent.OnEventRenderingCompleted)
                }
                is HypeTrainHighlightViewEvent.HypeTrainCompleting -> {
                    stateMachine.pushEvent(StateEvent.OnCollapseRequested)
                }
                is HypeTrainHighlightViewEvent.HypeTrainCompleted,
                is HypeTrainHighlightViewEvent.HypeTrainReset -> {
                    stateMachine.pushEvent(StateEvent.OnHideRequested)
                }
                HypeTrainHighlightViewEvent.OnBannerClicked -> {
                    stateMachine.pushEvent(StateEvent.OnBannerClicked)
                }
                is HypeTrainHighlightViewEvent.SubscribeButtonClicked -> {
                    stateMachine.pushEvent(StateEvent.OnSubscribeButtonClicked(it.userSubscriptionStatus))
                }
            }
        }

        observeOneChatHighlightEvents()
        collapseHighlightOnVisibilityChange()

        hypeTrainApproachingDebugPresenter.maybeAttachViewFactory()
        hypeTrainDebugPresenter.maybeAttachViewFactory()
        // Impression and dismissal tracking only read providers and call the overlay tracker; they
        // never push to the state machine.
        trackHypeTrainOverlayImpressions()
        trackHypeTrainDismissedInCommunityHighlightEvents()
    }

    /**
     * Collapses an expanded highlight when the community highlight becomes hidden. For each false
     * visibility value, the first state emitted by stateObserver is kept only if it is Expanded,
     * and switchMapMaybe drops a pending lookup if visibility changes again. True values map to an
     * empty Maybe, so becoming visible never expands anything.
     */
    private fun collapseHighlightOnVisibilityChange() {
        directSubscribe(
            communityHighlightUpdater.highlightVisibilityObservable()
                .switchMapMaybe { isVisible ->
                    if (!isVisible) {
                        stateObserver()
                            .firstElement()
                            .ofType(State.Expanded::class.java)
                    } else {
                        Maybe.empty<State.Expanded>()
                    }
                }
        ) {
            // If the state has meanwhile become Collapsed or None, this collapse request is
            // ignored by the state machine.
            stateMachine.pushEvent(StateEvent.OnCollapseRequested)
        }
    }

    /**
     * When a one-chat highlight pill of the hype train type expands, it counts as a banner click.
     * It expands from Collapsed, collapses from Expanded and does nothing from None.
     */
    private fun observeOneChatHighlightEvents() {
        directSubscribe(
            oneChatEventProvider
                .dataObserver()
                .ofType(OneChatEvent.HighlightPillExpanded::class.java)
                .filter { it.type is CommunityHighlightType.HypeTrain }
        ) {
            stateMachine.pushEvent(StateEvent.OnBannerClicked)
        }
    }

    /**
     * Only dismissals flagged as hype train highlights are tracked. The swipe direction picks the
     * tracking action, and because the when is used as an expression it must cover every
     * direction.
     */
    private fun trackHypeTrainDismissedInCommunityHighlightEvents() {
        directSubscribe(
            theatreCommunityHighlightEventProvider
                .dataObserver()
                .ofType(TheatreCommunityHighlightEvent.TheatreCommunityHighlightDismissed::class.java)
                .filter { it.isHypeTrainHighlight }
        ) {
            val action = when (it.dismissedDirection) {
                TheatreCommunityHighlightDismissedDirection.UP ->
                    HypeTrainOverlayTracker.TrackingAction.DISMISS_HYPE_TRAIN_BANNER_DISMISSED_UP
                TheatreCommunityHighlightDismissedDirection.DOWN ->
                    HypeTrainOverlayTracker.TrackingAction.DISMISS_HYPE_TRAIN_BANNER_DISMISSED_DOWN
            }
            overlayTracker.trackFullscreenLandscapeAction(action)
        }
    }

    /**
     * Tracks one banner-rendered impression per train id. Events map to the approaching id or the
     * execution id, and distinctUntilChanged keeps updates to the same train from restarting the
     * inner stream. For each new id, switchMap watches the theatre highlight state, and since
     * every VISIBLE maps to that same id, the inner distinctUntilChanged lets only the first one
     * through. Example: id A with states VISIBLE, HIDDEN, VISIBLE tracks once, and ids A, B, A
     * track A twice.
     */
    private fun trackHypeTrainOverlayImpressions() {
        directSubscribe(
            eventProviderV2.hypeTrainEventObserver
                .map {
                    when (it) {
                        is HypeTrainEvent.Approaching -> it.approaching.approachingId
                        is HypeTrainEvent.Ongoing -> it.execution.id
                    }
                }
                .distinctUntilChanged()
                .switchMap { hypeTrainId ->
                    theatreCommunityHighlightStateProvider.dataObserver()
                        .filter { it == TheatreCommunityHighlightState.VISIBLE }
                        .map { hypeTrainId }
                        .distinctUntilChanged()
                }
        ) { hypeTrainId ->
            overlayTracker.setHypeTrainId(hypeTrainId)
            overlayTracker.trackFullscreenLandscapeAction(
                HypeTrainOverlayTracker.TrackingAction.HYPE_TRAIN_BANNER_RENDERED
            )
        }
    }

    /**
     * These are the side effects the state machine asks for; actionHandler runs each one after its
     * transition.
     */
    sealed class Action : PresenterAction {

        data class AddHighlight(
            val highlight: IHypeTrainHighlight<*>,
            val isGoldenKappaTrain: Boolean,
            val isApproaching: Boolean
        ) : Action()

        data class ExpandHighlight(
            val highlight: IHypeTrainHighlight<*>
        ) : Action()

        data class CollapseHighlight(
            val highlight: IHypeTrainHighlight<*>
        ) : Action()

        data class RemoveHighlight(
            val highlight: IHypeTrainHighlight<*>
        ) : Action()

        data class ShowSubscriptionDialogAndTrackEvent(
            val userSubscriptionStatus: UserSubscriptionStatus
        ) : Action()

        /**
         * This carries no data; it only triggers prepareNextEvent on the provider.
         */
        object RequestNextEvent : Action()
    }

    /**
     * In None nothing is attached, and Collapsed shows the highlight's banner. Expanded also has
     * the expanded view inflated, which is why removal detaches both views.
     */
    sealed class State : PresenterState, ViewDelegateState {

        object None : State()

        data class Collapsed(
            val highlight: IHypeTrainHighlight<*>
        ) : State()

        data class Expanded(
            val highlight: IHypeTrainHighlight<*>
        ) : State()
    }

    /**
     * These are the state machine's inputs, pushed from highlight view events, community highlight
     * visibility changes and one-chat pill expansion.
     */
    sealed class StateEvent : StateUpdateEvent {

        /**
         * isGoldenKappaTrain and isApproaching are only passed on to AddHighlight; whether a show
         * replaces the current highlight depends only on the highlight's class.
         */
        data class OnShowRequested(
            val highlight: IHypeTrainHighlight<*>,
            val isGoldenKappaTrain: Boolean,
            val isApproaching: Boolean
        ) : StateEvent()

        object OnHideRequested : StateEvent()

        object OnCollapseRequested : StateEvent()

        object OnBannerClicked : StateEvent()

        /**
         * The status is passed unchanged to the dialog action, where it picks the gift or
         * subscribe page.
         */
        data class OnSubscribeButtonClicked(
            val userSubscriptionStatus: UserSubscriptionStatus
        ) : StateEvent()

        object OnEventRenderingCompleted : StateEvent()
    }

    companion object
}
