/*
 * Shows the sub-only live error view in theatre mode and keeps it in step with the stream's gating
 * state. Watch eligibility, manifest updates, player-mode changes and the subscription-purchase
 * check each become an UpdateEvent pushed into one StateMachine. Its processStateUpdate builds the
 * next State and may emit an InflateView or DeflateView action, which handleAction hands to the
 * view delegate factory. renderStates draws the view only while State.shouldShow is true and a
 * stream model is present, and subscribe clicks from the view become a commerce request sent
 * through commerceRequestUpdater.
 */
package tv.twitch.android.feature.theatre.refactor

import javax.inject.Inject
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
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.player.isMiniOrPipPlayerMode
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.player.presenters.StreamPlayerPresenter
import tv.twitch.android.shared.player.viewdelegates.SubOnlyLiveErrorViewDelegate
import tv.twitch.android.shared.player.viewdelegates.SubOnlyLiveErrorViewDelegate.Event
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionEligibilityFetcher
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommerceRequest
import tv.twitch.android.shared.theatre.data.pub.model.TheatreWatchEligibility
import tv.twitch.android.util.NullableUtils

class SubOnlyLivePresenter @Inject constructor(
    private val viewDelegateFactory: SubOnlyLiveViewDelegateFactory,
    private val accountManager: TwitchAccountManager,
    private val subscriptionEligibilityFetcher: ISubscriptionEligibilityFetcher,
    private val playerModeProvider: PlayerModeProvider,
    private val watchEligibilityProvider: DataProvider<TheatreWatchEligibility>,
    private val commerceRequestUpdater: DataUpdater<TheatreCommerceRequest>,
    private val streamPlayerPresenter: StreamPlayerPresenter,
    private val chatModeMetadataProvider: ChatModeMetadataProvider
) : RxPresenter<SubOnlyLivePresenter.State, SubOnlyLiveErrorViewDelegate>() {

    /**
     * Login status and minimized flag are read once here. streamModel and manifestResponse start
     * null until events supply them.
     */
    private val stateMachine = StateMachine(
        initialState = State(accountManager.isLoggedIn(), isMinimized = playerModeProvider.activePlayerMode.isMiniOrPipPlayerMode()),
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdate
    )

    /**
     * The state machine and view container are registered before the observers that push events
     * into the machine are started.
     */
    init {
        renderStates()
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        observeManifestUpdates()
        observeViewEvents()
        observeWatchEligibility()
        observePlayerMode()
    }

    /**
     * Actions come only from processStateUpdate, which emits InflateView on a hidden-to-shown
     * transition and DeflateView whenever sub gating is disabled.
     */
    private fun handleAction(action: Action) {
        when (action) {
            Action.InflateView -> viewDelegateFactory.inflate()
            Action.DeflateView -> viewDelegateFactory.detach()
        }
    }

    private fun observeManifestUpdates() {
        // Every manifest the player presenter emits replaces the stored one; only the latest is
        // kept in State.
        directSubscribe(streamPlayerPresenter.manifestObservable) { manifestResponse ->
            stateMachine.pushEvent(UpdateEvent.ManifestUpdated(manifestResponse))
        }
    }

    private fun observePlayerMode() {
        // Player modes are reduced to a mini-or-PiP flag and deduplicated, so switching between
        // two non-minimized modes pushes no event.
        directSubscribe(
            onActiveAndAttachedObservable().switchMapFlowable(
                playerModeProvider.playerModeObserver().map {
                    it.isMiniOrPipPlayerMode()
                }.distinctUntilChanged()
            )
        ) {
            stateMachine.pushEvent(UpdateEvent.MinimizedPlayerChanged(it))
        }
    }

    private fun observeViewEvents() {
        directSubscribe(viewEventObserver()) { event: Event ->
            when (event) {
                is Event.SubscribeButtonClicked -> {
                    // The request carries the clicked button's string resource as tracking
                    // metadata and the chat mode metadata current at click time.
                    commerceRequestUpdater.pushUpdate(
                        TheatreCommerceRequest.ShowSubscriptionOptionsRequested(
                            SubscriptionPageType.SubscribePageType,
                            SubscribeButtonTrackingMetadata(event.buttonStringRes),
                            SubscriptionScreen.THEATRE_MODE,
                            chatModeMetadata = chatModeMetadataProvider.chatModeMetadata
                        )
                    )
                }
            }
        }
    }

    private fun observeWatchEligibility() {
        directSubscribe(watchEligibilityProvider.dataObserver()) { eligibilityState ->
            when (eligibilityState) {
                is TheatreWatchEligibility.Restricted.SubOnly -> {
                    // SubOnly does not change state directly; the SubOnlyGated event is pushed
                    // only once the asynchronous eligibility check finishes.
                    fetchSubPurchaseEligibility(eligibilityState.streamModel)
                }
                // Both no restrictions and age gating count as no sub gating, so the view is torn
                // down in either case.
                TheatreWatchEligibility.NoRestrictions, is TheatreWatchEligibility.Restricted.AgeGating -> {
                    stateMachine.pushEvent(UpdateEvent.SubGatingDisabled)
                }
            }
        }
    }

    private fun fetchSubPurchaseEligibility(streamModel: StreamModel) {
        // A failed eligibility check is treated as not eligible, so the gated view can still
        // appear, with purchase shown as unavailable.
        subscriptionEligibilityFetcher.isEligibleForSubscription(streamModel.channelId).asyncSubscribe(
            onSuccess = {
                stateMachine.pushEvent(
                    UpdateEvent.SubOnlyGated(
                        isEligibleForSubPurchase = it,
                        streamModel = streamModel
                    )
                )
            },
            onError = {
                stateMachine.pushEvent(
                    UpdateEvent.SubOnlyGated(
                        isEligibleForSubPurchase = false,
                        streamModel = streamModel
                    )
                )
            }
        )
    }

    private fun processStateUpdate(
        currentState: State,
        event: UpdateEvent
    ): StateAndAction<State, Action> {
        return when (event) {
            is UpdateEvent.SubOnlyGated -> {
                // Login status and player mode are re-read at event time, so values can change
                // here without a MinimizedPlayerChanged event.
                val newState = currentState.copy(
                    isUserLoggedIn = accountManager.isLoggedIn(),
                    streamModel = event.streamModel,
                    isEligibleForSubPurchase = event.isEligibleForSubPurchase,
                    isMinimized = playerModeProvider.activePlayerMode.isMiniOrPipPlayerMode()
                )
                // InflateView is attached only on a transition: takeIf yields a value only when
                // the new state shows and the old one did not. If the view was already showing, a
                // repeated SubOnlyGated event just updates the state.
                return newState + NullableUtils.ifNotNull(newState.takeIf { it.shouldShow() && !currentState.shouldShow() }) {
                    Action.InflateView
                }
            }
            UpdateEvent.SubGatingDisabled -> {
                // Clearing streamModel is enough for renderStates to stop drawing. DeflateView is
                // emitted on every such event, whether or not the view was inflated.
                val newState = currentState.copy(streamModel = null)
                newState + Action.DeflateView
            }
            is UpdateEvent.MinimizedPlayerChanged -> {
                val newState = currentState.copy(isMinimized = event.isMinimized)
                // Only the flag changes here; renderStates passes it to the view on the next
                // render, with no inflate or deflate.
                return newState.noAction()
            }
            is UpdateEvent.ManifestUpdated -> {
                val newState = currentState.copy(manifestResponse = event.manifestResponse)
                // Same transition rule as SubOnlyGated: a manifest that makes shouldShow flip from
                // false to true inflates the view, and later manifests only update state.
                return newState + NullableUtils.ifNotNull(newState.takeIf { it.shouldShow() && !currentState.shouldShow() }) {
                    Action.InflateView
                }
            }
        }
    }

    private fun renderStates() {
        // Even when shouldShow is true, nothing is rendered while streamModel is null.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            if (state.shouldShow()) {
                state.streamModel?.let {
                    viewDelegate.render(
                        SubOnlyLiveErrorViewDelegate.State(
                            isUserLoggedIn = state.isUserLoggedIn,
                            streamModel = it,
                            isEligibleForSubPurchase = state.isEligibleForSubPurchase,
                            isMinimized = state.isMinimized
                        )
                    )
                }
            }
        }
    }

    /**
     * Only streamModel and manifestResponse decide visibility. The other fields only shape what
     * the view renders.
     */
    data class State(
        val isUserLoggedIn: Boolean = false,
        val streamModel: StreamModel? = null,
        val isEligibleForSubPurchase: Boolean = false,
        val isMinimized: Boolean = false,
        val manifestResponse: ManifestResponse? = null
    ) : PresenterState {
        /**
         * Delegates entirely to isSubOnlyPreviewExpired with the current stream model and
         * manifest.
         */
        fun shouldShow(): Boolean {
            return isSubOnlyPreviewExpired(streamModel, manifestResponse)
        }
    }

    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * The eligibility flag is false both when the check says not eligible and when it fails.
         */
        data class SubOnlyGated(
            val isEligibleForSubPurchase: Boolean,
            val streamModel: StreamModel
        ) : UpdateEvent()

        /**
         * Covers both NoRestrictions and AgeGating eligibility states.
         */
        object SubGatingDisabled : UpdateEvent()
        data class MinimizedPlayerChanged(val isMinimized: Boolean) : UpdateEvent()
        data class ManifestUpdated(val manifestResponse: ManifestResponse) : UpdateEvent()
    }

    /**
     * Handled by handleAction: InflateView calls the factory's inflate and DeflateView its detach.
     */
    sealed class Action : PresenterAction {
        object InflateView : Action()
        object DeflateView : Action()
    }
}
