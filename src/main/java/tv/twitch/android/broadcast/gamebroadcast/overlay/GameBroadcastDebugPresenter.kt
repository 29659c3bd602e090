/*
 * Shows a debug overlay during game broadcasts. While streaming, a one-second ticker sends uptime
 * and memory usage into a subject, and view drags and dismissals go into the same subject. A scan
 * folds those events into a State that starts as Hidden. Each folded State is pushed, and the view
 * delegate renders it on the main thread. Once Dismissed, the overlay stays dismissed. When debug
 * config is off, every event yields Hidden.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.broadcast.debug.BroadcastDebugInfo
import tv.twitch.android.broadcast.debug.BroadcastDebugViewDelegate
import tv.twitch.android.broadcast.debug.FormattedBandwidthStats
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.StreamingState
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.shared.analytics.memory.RamUsageCollector
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

class GameBroadcastDebugPresenter @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val ramUsageCollector: RamUsageCollector,
    gameBroadcastStateConsumer: GameBroadcastStateConsumer
) : RxPresenter<GameBroadcastDebugPresenter.State, BroadcastDebugViewDelegate>() {

    /**
     * Single funnel for ticker and view events; as a PublishSubject it drops anything emitted
     * before the scan below subscribes, which happens here in init.
     */
    private val updateSubject = PublishSubject.create<StateUpdateEvent>()
    /**
     * Non-null while a ticker runs, so repeated Streaming states reuse the same ticker instead of
     * stacking a second one.
     */
    private var uptimeDisposable by AutoDisposeProperty()

    init {
        // Observe and react to presenter state changes
        directSubscribe(viewAndStateObserver().mainThread()) { (viewDelegate, state) ->
            onPresenterStateChanged(viewDelegate, state)
        }

        val initialState: State = State.Hidden
        // Each event is folded with the previous State, e.g. Hidden plus DebugInfoUpdated(5, 40f)
        // gives DebugInfoShown at (0,0).
        val stateObservable: Observable<State> = updateSubject.scan(initialState) { state, updateEvent ->
            updatePresenterState(state, updateEvent)
        }

        directSubscribe(stateObservable) {
            pushState(it)
        }

        // Observe and react to game broadcast state changes
        directSubscribe(gameBroadcastStateConsumer.stateObserver()) {
            onGameBroadcastStateChanged(it)
        }

        // Initial state
        pushState(initialState)
    }

    private fun onGameBroadcastStateChanged(gameBroadcastState: GameBroadcastState) {
        when (gameBroadcastState.streamingState) {
            is StreamingState.Streaming -> {
                if (uptimeDisposable == null) {
                    // interval counts from 0, so uptime lags real seconds by one: the tick after
                    // three seconds carries 2.
                    uptimeDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                        .async()
                        .safeSubscribe {
                            updateSubject.onNext(StateUpdateEvent.DebugInfoUpdated(it, ramUsageCollector.getDeviceMemoryUsage().usedPercent()))
                        }
                }
            }
            is StreamingState.StreamEnded -> {
                // Clearing this lets the next Streaming state start a fresh ticker that counts
                // again from 0.
                uptimeDisposable = null
            }
            else -> {}
        }
    }

    override fun attach(viewDelegate: BroadcastDebugViewDelegate) {
        super.attach(viewDelegate)

        // Observe and react to view events
        directSubscribe(viewDelegate.eventObserver()) { viewEvent ->
            updateSubject.onNext(when (viewEvent) {
                is BroadcastDebugViewDelegate.Event.ViewDragged -> StateUpdateEvent.ViewDragged(viewEvent.newX, viewEvent.newY)
                is BroadcastDebugViewDelegate.Event.ViewDismissed -> StateUpdateEvent.ViewDismissed
            })
        }
    }

    private fun onPresenterStateChanged(viewDelegate: BroadcastDebugViewDelegate, state: State) {
        // Hidden and Dismissed render the same way, and bandwidth is always shown as empty stats.
        val viewState = when (state) {
            is State.DebugInfoShown -> BroadcastDebugViewDelegate.State.GameBroadcasting(
                debugInfo = state.debugInfo,
                bandwidthStat = FormattedBandwidthStats.EmptyStats,
                positionX = state.positionX,
                positionY = state.positionY
            )
            is State.Hidden, is State.Dismissed -> BroadcastDebugViewDelegate.State.Hidden
        }
        viewDelegate.render(viewState)
    }

    internal fun updatePresenterState(state: State, event: StateUpdateEvent): State {
        // Checked on every event, so no event can show the overlay while debug config is off.
        if (!buildConfigUtil.isDebugConfigEnabled()) { return State.Hidden }
        return when (event) {
            is StateUpdateEvent.ViewDragged -> {
                // Drags only move a visible overlay; they never make a hidden or dismissed one
                // appear.
                when (state) {
                    is State.DebugInfoShown -> state.copy(positionX = event.newX, positionY = event.newY)
                    is State.Hidden, is State.Dismissed -> state
                }
            }
            is StateUpdateEvent.DebugInfoUpdated -> {
                // The first info update shows the overlay at (0,0); later updates replace the
                // numbers but keep the dragged position, and Dismissed ignores updates.
                when (state) {
                    is State.Hidden -> State.DebugInfoShown(BroadcastDebugInfo(event.uptime, event.totalMemoryPercentage), 0, 0)
                    is State.DebugInfoShown -> state.copy(debugInfo = state.debugInfo.copy(event.uptime, event.totalMemoryPercentage))
                    is State.Dismissed -> state
                }
            }
            is StateUpdateEvent.ViewDismissed -> State.Dismissed
        }
    }

    /**
     * Inputs to the fold: ticker readings, drag coordinates and dismissal.
     */
    sealed class StateUpdateEvent {
        data class DebugInfoUpdated(val uptime: Long, val totalMemoryPercentage: Float) : StateUpdateEvent()
        data class ViewDragged(val newX: Int, val newY: Int) : StateUpdateEvent()
        object ViewDismissed : StateUpdateEvent()
    }

    /**
     * DebugInfoShown carries what to draw and where; Dismissed differs from Hidden by ignoring
     * further info updates.
     */
    sealed class State : PresenterState {
        data class DebugInfoShown(val debugInfo: BroadcastDebugInfo, val positionX: Int, val positionY: Int) : State()
        object Dismissed : State()
        object Hidden : State()
    }
}
