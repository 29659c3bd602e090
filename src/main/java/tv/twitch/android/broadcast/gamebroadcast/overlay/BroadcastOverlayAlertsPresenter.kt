/*
 * Turns game broadcast state and overlay expansion into one alert state and decides which alert
 * bubble to show. Both inputs become update events for a state updater, which hands the state math
 * to BroadcastOverlayAlertsUpdater. Each new state is switch-mapped into either a stream of queued
 * stream-control alerts or a single override bubble. In that override case, queued alerts are
 * cleared and disabled. Moving from normal to overridden alerting starts a 5 second timer that
 * clears the override on both bubble presenters. attach must bind both view delegates before any
 * bubble can be drawn.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.messages.PendingStreamControlsAlerts
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlert
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.broadcast.models.BroadcastOverlayErrorAlert
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class BroadcastOverlayAlertsPresenter @Inject constructor(
    private val alertBubblePresenter: BroadcastOverlayAlertBubblePresenter,
    private val bubblePresenter: BroadcastOverlayBubblePresenter,
    private val pendingStreamControlsAlerts: PendingStreamControlsAlerts,
    broadcastOverlayStateProvider: DataProvider<BroadcastOverlayState>,
    broadcastStateConsumer: GameBroadcastStateConsumer,
    broadcastOverlayAlertsUpdater: BroadcastOverlayAlertsUpdater
) : RxPresenter<BroadcastOverlayAlertsPresenter.State, BaseViewDelegate>() {

    /**
     * Starts as normal alerting: collapsed, stable network, unmuted, gaming scene, no error. Every
     * pushed event is passed to the updater together with the current state.
     */
    private val stateUpdater = object : StateUpdater<State, BroadcastOverlayAlertsUpdateEvent>(
            State.NormalAlerting(
                    AlertParams(
                            isExpanded = false,
                            isNetworkUnstable = false,
                            isMuted = false,
                            scene = Scene.GAMING,
                            errorStatus = ErrorStatus.NoError))) {
        override fun processStateUpdate(currentState: State, updateEvent: BroadcastOverlayAlertsUpdateEvent): State {
            return broadcastOverlayAlertsUpdater.updateState(currentState, updateEvent)
        }
    }

    /**
     * Holds the subscription of the override countdown started in startAlertOverrideCountdown.
     */
    private var alertOverrideTimerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * NormalAlerting lets queued stream-control alerts flow. OverriddenAlerting names the one
     * bubble that takes precedence over them.
     */
    sealed class State : PresenterState {
        abstract val info: AlertParams

        data class NormalAlerting(override val info: AlertParams) : State()

        data class OverriddenAlerting(
            override val info: AlertParams,
            val type: OverrideAlertBubbleType
        ) : State()
    }

    /**
     * Errors carry their alert payload to the bubble. Mic-muted and scene-changed bubbles need no
     * data, and the scene is read from AlertParams.
     */
    sealed class OverrideAlertBubbleType {
        data class StreamStartFailed(val errorAlert: BroadcastOverlayErrorAlert) : OverrideAlertBubbleType()
        data class ConnectionLost(val errorAlert: BroadcastOverlayErrorAlert) : OverrideAlertBubbleType()

        object MicMuted : OverrideAlertBubbleType()
        object SceneChanged : OverrideAlertBubbleType()
    }

    /**
     * Error kept in AlertParams; its variants mirror the error kinds of OverrideAlertBubbleType.
     */
    sealed class ErrorStatus {
        data class StreamStartFailed(val overlayErrorAlert: BroadcastOverlayErrorAlert) : ErrorStatus()
        data class ConnectionLost(val overlayErrorAlert: BroadcastOverlayErrorAlert) : ErrorStatus()

        object NoError : ErrorStatus()
    }

    data class AlertParams(
        val isExpanded: Boolean,
        val isNetworkUnstable: Boolean,
        val isMuted: Boolean,
        val scene: Scene,
        val errorStatus: ErrorStatus
    )

    init {
        directSubscribe(broadcastStateConsumer.stateObserver()) { onGameBroadcastStateChanged(it) }

        registerSubPresenterForLifecycleEvents(pendingStreamControlsAlerts)
        registerStateUpdater(stateUpdater)

        directSubscribe(broadcastOverlayStateProvider.dataObserver()) { onBroadcastOverlayStateChanged(it) }

        /**
         * switchMap drops the previous inner flowable on every state change. Leaving normal
         * alerting therefore stops the pending-alert stream at once, and an empty flowable lets
         * nothing through to the display steps below.
         */
        directSubscribe(stateUpdater.observeStateUpdates()
            .switchMap { state ->
                when (state) {
                    is State.NormalAlerting -> {
                        // Expansion is checked before network instability, so an expanded overlay
                        // shows no unstable-network message.
                        when {
                            state.info.isExpanded -> {
                                pendingStreamControlsAlerts.clearAndDisablePendingAlerts()
                                Flowable.empty()
                            }
                            state.info.isNetworkUnstable -> {
                                alertBubblePresenter.showNetworkUnstableMessage()
                                pendingStreamControlsAlerts.clearAndDisablePendingAlerts()
                                Flowable.empty()
                            }
                            else -> {
                                // Caching is re-enabled before observing, because any other branch
                                // may have disabled it.
                                pendingStreamControlsAlerts.enableAlertCaching()
                                pendingStreamControlsAlerts.observe()
                            }
                        }
                    }
                    is State.OverriddenAlerting -> {
                        // Each override type picks its bubble; the scene-changed case first clears
                        // bubble overriding and then shows the current scene.
                        when (state.type) {
                            is OverrideAlertBubbleType.ConnectionLost -> {
                                alertBubblePresenter.showConnectionLossError(state.type.errorAlert)
                            }
                            is OverrideAlertBubbleType.MicMuted -> {
                                alertBubblePresenter.showMutedMicWarning()
                                bubblePresenter.showMutedMicWarning()
                            }
                            is OverrideAlertBubbleType.StreamStartFailed -> {
                                alertBubblePresenter.showStreamStartFailedError(state.type.errorAlert)
                            }
                            is OverrideAlertBubbleType.SceneChanged -> {
                                bubblePresenter.clearAlertOverriding()
                                alertBubblePresenter.showSceneChangedAlert(state.info.scene)
                            }
                        }
                        // Every override branch ends here, so queued alerts cannot appear behind
                        // an override bubble.
                        pendingStreamControlsAlerts.clearAndDisablePendingAlerts()
                        Flowable.empty<StreamControlsAlert>()
                    }
                }
            }.doOnNext {
                // Both bubble presenters show the alert, and the delay below keeps it visible for
                // ALERT_DISPLAY_DELAY_SECONDS.
                bubblePresenter.updateCurrentAlert(it)
                alertBubblePresenter.showAlertMessage(it)
            }.delay(ALERT_DISPLAY_DELAY_SECONDS, TimeUnit.SECONDS)
            .doOnNext {
                // Runs 3 s after the alert was shown.
                bubblePresenter.clearCurrentAlert()
                alertBubblePresenter.hideMessageAlert()
            }.delay(500, TimeUnit.MILLISECONDS)) {
                // For example, an alert shown at t=0 is hidden at t=3 s, and the next one is
                // prepared at t=3.5 s. prepareNextAlert is not called until this point.
                pendingStreamControlsAlerts.prepareNextAlert()
            }

        /**
         * distinctUntilChanged ignores repeated identical prev/new pairs. The countdown starts
         * only on a normal-to-overridden transition, not when one override follows another.
         */
        directSubscribe(stateUpdater.sideEffectObserver
            .distinctUntilChanged()) { (prevState, newState) ->
                if (prevState is State.NormalAlerting && newState is State.OverriddenAlerting) {
                    startAlertOverrideCountdown()
                }
            }
    }

    private fun onBroadcastOverlayStateChanged(broadcastOverlayState: BroadcastOverlayState) {
        // Only the expanded flag of the overlay state is forwarded.
        stateUpdater.pushStateUpdate(BroadcastOverlayAlertsUpdateEvent.ExpandStateUpdated(broadcastOverlayState.isExpanded()))
    }

    private fun onGameBroadcastStateChanged(broadcastState: GameBroadcastState) {
        // The whole broadcast state is forwarded; the updater decides which fields matter.
        stateUpdater.pushStateUpdate(BroadcastOverlayAlertsUpdateEvent.BroadcastStateUpdated(broadcastState))
    }

    /**
     * After ALERT_OVERRIDE_LIFETIME_SECONDS, both bubble presenters drop their override; a new
     * countdown replaces the stored disposable.
     */
    private fun startAlertOverrideCountdown() {
        val onboardingLifetime = Single.timer(ALERT_OVERRIDE_LIFETIME_SECONDS, TimeUnit.SECONDS)
        alertOverrideTimerDisposable = onboardingLifetime.async()
            .safeSubscribe {
                bubblePresenter.clearAlertOverriding()
                alertBubblePresenter.clearAlertOverriding()
            }
    }

    /**
     * Open or closed state of the feedback form is passed only to the bubble presenter.
     */
    fun feedbackFormStateChanged(isOpen: Boolean) {
        bubblePresenter.feedbackFormStateChanged(isOpen)
    }

    /**
     * Binds each child presenter to its own view delegate; the alert pipeline calls into these
     * presenters from init onward.
     */
    fun attach(
        bubbleViewDelegate: BroadcastOverlayBubbleViewDelegate,
        alertsBubbleViewDelegate: StreamAlertsViewDelegate
    ) {
        bubblePresenter.attach(bubbleViewDelegate)
        alertBubblePresenter.attach(alertsBubbleViewDelegate)
    }

    /**
     * Onboarding is shown and hidden by the bubble presenter only, outside the alert state.
     */
    fun showStreamControlsOnboarding() {
        bubblePresenter.showStreamControlsOnboarding()
    }

    fun hideStreamControlsOnboarding() {
        bubblePresenter.hideStreamControlsOnboarding()
    }

    companion object {
        /**
         * Length of an override before it clears, and how long each queued alert stays shown.
         */
        private const val ALERT_OVERRIDE_LIFETIME_SECONDS = 5L
        private const val ALERT_DISPLAY_DELAY_SECONDS = 3L
    }
}
