/*
 * Displays live status, uptime, viewer count and follower count for the current user's broadcast.
 * Live-status updates, fetched statistics, one-second ticks and viewer-count clicks are all pushed
 * as events into one state machine. Every state it emits is paired with the view and rendered.
 * Statistics polling only runs between show() and hide(), and only while the presenter is active
 * and attached.
 */
package tv.twitch.android.shared.creator.broadcast.stream.stats

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastProvider
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DateUtilWrapper
import tv.twitch.android.models.streammanager.StreamStatisticsModel
import tv.twitch.android.shared.creator.broadcast.stream.stats.network.CreatorBroadcastStreamStatsProvider
import tv.twitch.android.util.NumberFormatUtil
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * A presenter that shows the live status, uptime, viewer count and follower count of the current user's stream.
 */
class StreamStatsPresenter @Inject constructor(
    private val broadcastProvider: BroadcastProvider,
    private val dateUtil: DateUtilWrapper,
    private val streamStatsProvider: CreatorBroadcastStreamStatsProvider,
    private val numberFormatUtil: NumberFormatUtil,
    private val viewDelegateFactory: StreamStatsViewDelegateFactory,
) : RxPresenter<StreamStatsPresenter.State, StreamStatsViewDelegate>() {

    /**
     * Missing statistics are rendered as "-" rather than hidden.
     */
    data class State(
        val isLive: Boolean,
        val streamStats: StreamStatisticsModel?,
        val isViewerCountObscured: Boolean,
    ) : PresenterState, ViewDelegateState

    private sealed class UpdateEvent : StateUpdateEvent {
        data class LiveStatusUpdateEvent(val isLive: Boolean) : UpdateEvent()
        data object ToggleViewerCountObscured : UpdateEvent()
        data class StreamStatisticsFetched(val streamStats: StreamStatisticsModel) : UpdateEvent()
        /**
         * Leaves the state unchanged. Its role is to trigger another pass, since the uptime text
         * is computed from the clock at render time rather than stored in state.
         */
        data object StreamUptimeUpdateEvent : UpdateEvent()
    }

    private val initialState = State(
        isLive = false,
        streamStats = null,
        isViewerCountObscured = false,
    )

    /**
     * Holds the current polling subscription so hide() can stop it without waiting for destroy.
     */
    private var statsDisposable: Disposable? by AutoDisposeProperty()

    private val stateMachine: StateMachine<State, UpdateEvent, PresenterAction> =
        StateMachine(initialState = initialState, stateUpdater = { state, event ->
            when (event) {
                is UpdateEvent.LiveStatusUpdateEvent -> state.copy(isLive = event.isLive).noAction<State, PresenterAction>()
                is UpdateEvent.ToggleViewerCountObscured -> state.copy(isViewerCountObscured = !state.isViewerCountObscured).noAction<State, PresenterAction>()
                is UpdateEvent.StreamStatisticsFetched -> state.copy(streamStats = event.streamStats).noAction<State, PresenterAction>()
                is UpdateEvent.StreamUptimeUpdateEvent -> (
                    state
                ).noAction<State, PresenterAction>()
            }
        })

    init {
        registerWithContainer(viewDelegateFactory)
        registerStateMachine(stateMachine)

        // Each render rebuilds every string from state, so uptime advances only when a new state
        // pass reaches here.
        directSubscribe(viewAndStateObserver()) {
            val (viewDelegate, state) = it
            val isLive = state.isLive
            // When obscured, the viewer count shows "-" even if statistics exist. Follower count
            // is never obscured.
            val viewers = formatStatistics(state.streamStats?.viewersCount)
            val uptime = state.streamStats?.sessionStartedTimestamp?.let { date ->
                dateUtil.timeSinceDateString(date)
            } ?: "-"
            viewDelegate.render(StreamStatsViewDelegate.State(
                isLive = isLive,
                uptime = uptime,
                viewerCount = if (state.isViewerCountObscured) "-" else viewers,
                followerCount = formatStatistics(state.streamStats?.followersCount),
            ))
        }

        observeLiveStatusUpdates()
        updateStreamUptime()

        directSubscribe(viewEventObserver()) { viewEvent ->
            if (viewEvent == StreamStatsViewDelegate.Event.ViewerCountClicked) {
                // Each click flips the flag, so a second click restores the number.
                stateMachine.pushEvent(UpdateEvent.ToggleViewerCountObscured)
            }
        }
    }

    private fun formatStatistics(integer: Int?): String {
        // For example, null becomes "-", while a count goes through the localized abbreviation.
        return integer?.let { NumberFormatUtil.api24PlusLocalizedAbbreviation(it) } ?: "-"
    }

    private fun observeLiveStatusUpdates() {
        directSubscribe(broadcastProvider.currentUserStatusUpdates) { liveStatus ->
            val isLive = when (liveStatus) {
                is LiveStatus.Online -> true
                // Unknown is treated as offline, so uptime ticking stops until an Online status
                // arrives.
                LiveStatus.Offline, LiveStatus.Unknown -> false
            }
            stateMachine.pushEvent(UpdateEvent.LiveStatusUpdateEvent(isLive = isLive))
        }
    }

    private fun updateStreamStatistics(): Flowable<StreamStatisticsModel> {
        // startWith(0L) fetches immediately instead of waiting 30 seconds. switchMapSingle drops a
        // fetch still pending when the next tick arrives.
        return Flowable.interval(30, TimeUnit.SECONDS)
            .startWith(0L)
            .switchMapSingle { streamStatsProvider.fetchStreamStats() }
    }

    private fun updateStreamUptime() {
        // Re-evaluated on every state emission. The tick runs only while live and a session start
        // time is known, so offline or not-yet-fetched states produce no ticks.
        directSubscribe(onActiveAndAttachedObservable().switchMapFlowable(stateObserver().switchMap { state ->
            if (state.isLive && state.streamStats?.sessionStartedTimestamp != null) {
                // mainThread() keeps the pushed events on the main thread.
                Flowable.interval(1, TimeUnit.SECONDS).mainThread()
            } else {
                Flowable.empty()
            }
        })) {
            stateMachine.pushEvent(UpdateEvent.StreamUptimeUpdateEvent)
        }
    }

    fun hide() {
        // Detaches the view before stopping polling. A later show() re-inflates it and starts a
        // fresh subscription.
        viewDelegateFactory.detach()
        statsDisposable?.dispose()
    }

    fun show() {
        viewDelegateFactory.inflate()
        // Polling is tied to the active-and-attached signal, so it pauses when that signal
        // switches away.
        val disposable = onActiveAndAttachedObservable()
            .switchMapFlowable(updateStreamStatistics())
            .safeSubscribe { streamStats ->
                stateMachine.pushEvent(UpdateEvent.StreamStatisticsFetched(streamStats = streamStats))
            }
        // Disposed on destroy as well, in case hide() is never called.
        disposable.autoDispose(DisposeOn.DESTROY)
        statsDisposable = disposable
    }

    companion object
}
