/*
 * Wraps an IVS stage session so that its raw callbacks reach the rest of the app as one RxJava
 * stream of StageEvent values, and keeps a per-participant table that decides whose media is
 * subscribed. Internal stage events arrive through observeStageEvents and are logged, filtered and
 * turned into StageEvent pushes on stageEventDispatcher. On the way they update
 * participantStreams, joinState and the retry counters. The Stage.Strategy reads
 * participantStreams whenever the session refreshes its strategy, so each subscribe or unsubscribe
 * call edits the table first and then calls refreshStrategy. join must come before any subscribe
 * call has an effect, and clear ends the session.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.annotation.TargetApi
import android.view.TextureView
import com.amazonaws.ivs.broadcast.AudioStageStream
import com.amazonaws.ivs.broadcast.BroadcastConfiguration
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ImageLocalStageStream
import com.amazonaws.ivs.broadcast.ImageStageStream
import com.amazonaws.ivs.broadcast.LocalStageStream
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import com.amazonaws.ivs.broadcast.SurfaceSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.pow
import tv.twitch.android.core.mvp.rxutil.DisposeOnAssign
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.ivs.sdk.models.toBroadcastError
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.ivs.sdk.tracking.IvsBroadcastTracker
import tv.twitch.android.util.LogTag.GUEST_STAR
import tv.twitch.android.util.Logger
import tv.twitch.android.util.addTo
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * The join, leave and subscribe calls share joinState, token and participantStreams without
 * locking, except maybeAddParticipant, which is the only synchronized method.
 */
@TargetApi(29)
class StageSessionRxWrapper @Inject constructor(
    private val ivsBroadcastTracker: IvsBroadcastTracker,
    private val ivsStageSession: IvsStageSession,
    private val userPreviewDevices: StagesUserPreviewDevices,
    @Named("computationScheduler")
    private val computationScheduler: Scheduler
) : IStageSessionRxWrapper {
    /**
     * These error-code sets drive three decisions: whether a disconnect is ignored, whether it is
     * retried, and whether a fatal error is reported to observers.
     */
    companion object {
        private val IGNORABLE_ERRORS = setOf(1005, 1006, 1007)

        private val RECOVERABLE_FATAL_ERRORS = setOf(1002)

        private val RECOVERABLE_ERROR_CODES_RANGE = 1200..1499
    }

    /**
     * This counts the scheduled rejoin attempts. It is capped at 5 in
     * dispatchConnectionStateChanged and reset only when the stage reports CONNECTED.
     */
    private var joinRetryCount = 0
    /**
     * A non-null token means the caller still wants to be on the stage. Retries and
     * maybeJoinInternal do nothing once leave or clear has set it to null.
     */
    private var token: String? = null
    private val stageEventDispatcher = EventDispatcher<StageEvent>(BackpressureStrategy.BUFFER)
    /**
     * Entries are keyed by participantId. The strategy subscribes to a participant only while its
     * entry exists with shouldSubscribe set to true.
     */
    private val participantStreams = ConcurrentHashMap<String, ParticipantConnectionInfo>()
    /**
     * This holds only the stage-event subscription. The analytics subscription is kept apart so
     * that clear can end it later than the rest.
     */
    private val compositeDisposable = CompositeDisposable()
    private var analyticsDisposable: Disposable? by DisposeOnAssign()
    /**
     * This is the last state seen from the stage or set locally. maybeJoinInternal checks it so
     * that join is not called while a join is pending or already active.
     */
    private var joinState: StageConnectionState = StageConnectionState.Disconnected
    private var joinRetryDisposable: Disposable? by DisposeOnAssign()
    /**
     * The session calls back into this strategy after initialize and after each refreshStrategy,
     * so its answers always follow the current participantStreams and preview devices.
     */
    private val strategy = object : Stage.Strategy {
        override fun shouldPublishFromParticipant(
            stage: Stage,
            participantInfo: ParticipantInfo
        ): Boolean = true

        // An unknown participant, or an entry added by maybeAddParticipant with shouldSubscribe
        // false, yields NONE. Only entries set through updateParticipantSubscribeState or
        // onParticipantStreamsAdded yield AUDIO_VIDEO.
        override fun shouldSubscribeToParticipant(
            stage: Stage,
            participantInfo: ParticipantInfo
        ): Stage.SubscribeType = participantStreams[participantInfo.participantId]?.takeIf {
            it.shouldSubscribe
        }?.let {
            Stage.SubscribeType.AUDIO_VIDEO
        } ?: Stage.SubscribeType.NONE

        // The local user publishes whatever preview streams the devices hold at the moment of the
        // callback.
        override fun stageStreamsToPublishForParticipant(
            stage: Stage,
            participantInfo: ParticipantInfo
        ): MutableList<LocalStageStream> = userPreviewDevices.getUserPreviewStreams().toMutableList()
    }

    /**
     * Both subscriptions start in the constructor, so session events and analytics are observed
     * before join is ever called.
     */
    init {
        observeStageEvents()
        forwardAnalyticsEventsToSpade()
    }

    /**
     * A fatal code outside both sets is pushed, even 1300, which also counts as recoverable. A
     * fatal 1002 or 1005 is dropped, and so is any error that is not fatal.
     */
    private fun dispatchBroadcastError(e: BroadcastException) {
        if (e.isUnrecoverableFatalError()) {
            stageEventDispatcher.pushEvent(StageEvent.BroadcastErrorOccured(e.toBroadcastError()))
        }
    }

    private fun dispatchConnectionStateChanged(
        state: Stage.ConnectionState,
        e: BroadcastException?
    ) {
        when (state) {
            Stage.ConnectionState.CONNECTING, Stage.ConnectionState.CONNECTED -> {
                // A successful connection stops any pending retry and restores the full retry
                // budget for the next disconnect.
                if (state == Stage.ConnectionState.CONNECTED) {
                    joinRetryDisposable = null
                    joinRetryCount = 0
                }
                stageEventDispatcher.pushEvent(
                    StageEvent.ConnectionStateChanged(
                        state.toConnectionState(
                            e
                        )
                    )
                )
            }
            Stage.ConnectionState.DISCONNECTED -> {
                val exception = e
                when {
                    // Ignorable codes are treated as still connected. The early return skips the
                    // joinState assignment at the end, and no event is pushed.
                    exception != null && IGNORABLE_ERRORS.contains(exception.code) -> {
                        joinState = StageConnectionState.Connected
                        return
                    }
                    (e == null || e.isRecoverableError()) && joinRetryCount < 5 && token != null &&
                        joinRetryDisposable == null -> {
                        // The delay is 2^count seconds, so retries 0 to 4 wait 1, 2, 4, 8 and 16
                        // seconds.
                        joinRetryDisposable =
                            getRetrySingle(joinRetryCount).mainThread().safeSubscribe {
                                maybeJoinInternal()
                            }
                        joinRetryCount++
                    }
                    else -> {
                        // The retry budget is spent, the error is not recoverable, or the caller
                        // left, so the disconnect is finally reported to observers.
                        joinRetryDisposable = null
                        stageEventDispatcher.pushEvent(
                            StageEvent.ConnectionStateChanged(
                                state.toConnectionState(
                                    e
                                )
                            )
                        )
                    }
                }
            }
            else -> Unit
        }
        // The state stored here lets a later maybeJoinInternal decide whether a new join is
        // allowed.
        joinState = state.toConnectionState(e)
    }

    /**
     * A newly joined participant gets an entry that is not subscribed. Media is subscribed only
     * after a maybeSubscribe call.
     */
    private fun dispatchParticipantJoinedEvent(info: ParticipantInfo) {
        maybeAddParticipant(info.participantId)
        stageEventDispatcher.pushEvent(StageEvent.ParticipantJoined(info.participantId))
    }

    private fun dispatchParticipantLeft(info: ParticipantInfo) {
        stageEventDispatcher.pushEvent(StageEvent.ParticipantLeft(info.participantId))
    }

    private fun dispatchParticipantUpdatedEvent(info: ParticipantInfo) {
        maybeAddParticipant(info.participantId)
        stageEventDispatcher.pushEvent(StageEvent.ParticipantUpdated(info.participantId))
    }

    private fun dispatchRemoteParticipantPublishStateChangedEvent(
        s: String,
        state: StageConnectionState
    ) {
        stageEventDispatcher.pushEvent(
            StageEvent.RemoteParticipantPublishStateChanged(
                s,
                state
            )
        )
    }

    /**
     * Image streams, local or remote, produce a preview event only when their device is a
     * SurfaceSource. Audio streams push one AudioStatsUpdated for each stats callback. Other
     * stream types are ignored.
     */
    private fun dispatchStreamInformation(info: ParticipantInfo, stream: StageStream) {
        when (stream) {
            is ImageStageStream,
            is ImageLocalStageStream -> {
                val view = (stream.device as? SurfaceSource)
                    ?.getPreviewView(BroadcastConfiguration.AspectMode.FIT)
                view?.let {
                    stageEventDispatcher.pushEvent(
                        StageEvent.ParticipantPreviewCreated(
                            info.participantId,
                            view
                        )
                    )
                }
            }
            is AudioStageStream -> stream.setStatsCallback { _, rms ->
                stageEventDispatcher.pushEvent(
                    StageEvent.AudioStatsUpdated(
                        info.participantId,
                        rms
                    )
                )
            }
        }
    }

    private fun forwardAnalyticsEventsToSpade() {
        analyticsDisposable = ivsStageSession.analyticsEventObserver().safeSubscribe { event ->
            ivsBroadcastTracker.forwardEvent(event.name, event.jsonPayload)
        }
    }

    /**
     * The exponent goes through Double and Float before it becomes a whole number of seconds. For
     * example, a count of 3 gives 8.0, which becomes 8 seconds.
     */
    private fun getRetrySingle(count: Int): Single<Long> =
        Single.timer(2.0.pow(count).toFloat().toLong(), TimeUnit.SECONDS, computationScheduler)

    private fun isInitialized(): Boolean = ivsStageSession.isInitialized

    /**
     * A rough attempt at determining if a disconnection is due to a recoverable error.
     */
    private fun BroadcastException.isRecoverableError(): Boolean =
        code in RECOVERABLE_ERROR_CODES_RANGE || RECOVERABLE_FATAL_ERRORS.contains(code)

    /**
     * The error must be fatal and in neither set. This keeps fatal 1002 on the retry path instead
     * of reporting it.
     */
    private fun BroadcastException.isUnrecoverableFatalError(): Boolean = isFatal &&
        !RECOVERABLE_FATAL_ERRORS.contains(code) && !IGNORABLE_ERRORS.contains(code)

    @Synchronized
    private fun maybeAddParticipant(s: String) {
        // This adds an entry only when none exists, so an entry already marked for subscription,
        // or already holding streams, is not reset to unsubscribed.
        if (participantStreams[s] == null) participantStreams[s] = ParticipantConnectionInfo(
            false,
            StageConnectionState.Disconnected,
            emptyList()
        )
    }

    private fun maybeJoinInternal() {
        // Without a token this only clears the retry handle. With a token, the join is skipped
        // while joinState is Connecting or Connected.
        token?.let {
            if (joinState != StageConnectionState.Connecting &&
                joinState != StageConnectionState.Connected
            ) {
                // Setting Connecting before calling join blocks a second join from a retry timer
                // or a repeated join call until the stage reports a new state.
                joinState = StageConnectionState.Connecting
                ivsStageSession.join()
            }
        }
        joinRetryDisposable = null
    }

    private fun observeStageEvents() {
        ivsStageSession
            .stageEventObserver()
            .mainThread()
            .safeSubscribe { event ->
                when (event) {
                    is InternalStageEvent.OnConnectionStateChanged -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnConnectionStateChanged(state=${event.state}) " +
                                "exception=${event.exception}"
                        )
                        dispatchConnectionStateChanged(event.state, event.exception)
                    }
                    is InternalStageEvent.OnParticipantJoined -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnParticipantJoined(${event.participant.participantId})"
                        )
                        dispatchParticipantJoinedEvent(event.participant)
                    }
                    is InternalStageEvent.OnParticipantLeft -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnParticipantLeft(${event.participant.participantId})"
                        )
                        dispatchParticipantLeft(event.participant)
                    }
                    is InternalStageEvent.OnParticipantUpdated -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnParticipantUpdated(${event.participant.participantId})"
                        )
                        dispatchParticipantUpdatedEvent(event.participant)
                    }
                    is InternalStageEvent.OnRemoteParticipantPublishStateChanged -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnRemoteParticipantPublishStateChanged(" +
                                "participantId=${event.participantId} " +
                                "state=${event.state})"
                        )
                        dispatchRemoteParticipantPublishStateChangedEvent(
                            event.participantId,
                            event.state
                        )
                    }
                    is InternalStageEvent.OnStreamsAdded -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnStreamsAdded(participantId=${event.participant.participantId} " +
                                "isLocalParticipant=${event.participant.isLocal} " +
                                "streams=${event.streams})"
                        )
                        onParticipantStreamsAdded(event.participant, event.streams)
                    }
                    is InternalStageEvent.OnStreamsRemoved -> {
                        Logger.i(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnStreamsRemoved(participantId=${event.participant.participantId} " +
                                "isLocalParticipant=${event.participant.isLocal} " +
                                "streams=${event.streams})"
                        )
                        // Removing the entry makes the strategy answer NONE for this participant
                        // on the next refresh.
                        participantStreams.remove(event.participant.participantId)
                    }
                    is InternalStageEvent.OnError -> {
                        Logger.w(
                            GUEST_STAR,
                            "internal stage event received: " +
                                "OnError(${event.error})"
                        )
                        dispatchBroadcastError(event.error)
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * Any existing entry is replaced, marking the participant subscribed and Connected with
     * exactly these streams, which getPreviewView later searches.
     */
    private fun onParticipantStreamsAdded(info: ParticipantInfo, streams: List<StageStream>) {
        streams.forEach {
            dispatchStreamInformation(info, it)
        }

        participantStreams[info.participantId] =
            ParticipantConnectionInfo(true, StageConnectionState.Connected, streams)
    }

    private fun updateParticipantSubscribeState(s: String) {
        Logger.i(GUEST_STAR, "updateParticipantSubscribeState: $s ${participantStreams[s]}")
        // A subscription request is dropped unless the stage is connected and a token is held, so
        // calls made before joining have no effect.
        if (joinState != StageConnectionState.Connected || token == null) return

        val existing = participantStreams[s]
        // An entry that is already subscribed is kept, so a Connected entry with its streams is
        // not set back to Connecting with an empty list.
        if (existing == null || !existing.shouldSubscribe) {
            participantStreams[s] =
                ParticipantConnectionInfo(true, StageConnectionState.Connecting, emptyList())
        }
    }

    override fun clear() {
        // The token is cleared first, so a disconnect caused by the teardown neither schedules nor
        // completes a rejoin.
        token = null
        compositeDisposable.clear()
        ivsStageSession.clear()
        joinRetryDisposable?.dispose()
        participantStreams.clear()
        userPreviewDevices.destroy()

        // Wait a few seconds before disposing the analytics subscription
        Single.timer(4, TimeUnit.SECONDS, computationScheduler)
            .safeSubscribe {
                analyticsDisposable?.dispose()
            }
    }

    override fun configureCamera(enabled: Boolean, selectedCamera: SelectedCamera, mirrored: Boolean) {
        userPreviewDevices.bindCameraDevices(ivsStageSession, selectedCamera, enabled, mirrored)
    }

    /**
     * This returns null for an unknown participant, for one whose stored streams contain no
     * ImageStageStream, and when that stream's device is not a SurfaceSource.
     */
    override fun getPreviewView(participantId: String): TextureView? =
        participantStreams[participantId]?.streams
            ?.firstOrNull { it is ImageStageStream }
            ?.let {
                (it.device as? SurfaceSource)?.getPreviewView(
                    BroadcastConfiguration.AspectMode.FIT
                )
            }

    override fun initializeUserPreview() {
        userPreviewDevices.initializePreview()
    }

    /**
     * The session is initialized with the strategy only once. Later calls just store the new token
     * and attempt a join.
     */
    override fun join(token: String) {
        if (!isInitialized()) {
            ivsStageSession.initialize(token, strategy)
        }

        this.token = token
        maybeJoinInternal()
    }

    override fun leave(reason: String) {
        // With a null token, the DISCONNECTED that follows is reported to observers instead of
        // being retried.
        token = null
        ivsStageSession.leave(reason)
        participantStreams.clear()
    }

    override fun maybeSubscribeToParticipant(participantId: String) {
        Logger.i(GUEST_STAR, "StageSessionRxWrapper.maybeSubscribeToParticipant $participantId")
        updateParticipantSubscribeState(participantId)
        ivsStageSession.refreshStrategy()
    }

    override fun maybeSubscribeToParticipants(participantIds: List<String>) {
        Logger.i(GUEST_STAR, "StageSessionRxWrapper.maybeSubscribeToParticipants $participantIds")
        participantIds.forEach {
            updateParticipantSubscribeState(it)
        }

        // Subscribe states for the whole batch are updated first and the strategy is refreshed
        // once, or not at all for an empty list.
        if (participantIds.isNotEmpty()) {
            ivsStageSession.refreshStrategy()
        }
    }

    override fun maybeUnsubscribeFromParticipant(participantId: String) {
        Logger.i(
            GUEST_STAR,
            "StageSessionRxWrapper.maybeUnsubscribeFromParticipant $participantId"
        )
        // Only an entry in the Connected state is removed, meaning one whose streams have already
        // arrived. An entry still Connecting, or missing, is left alone and the strategy is not
        // refreshed.
        val state = participantStreams[participantId]?.state
        if (state == StageConnectionState.Connected) {
            participantStreams.remove(participantId)
            ivsStageSession.refreshStrategy()
        }
    }

    override fun setIsMuted(muted: Boolean) {
        userPreviewDevices.setMuted(ivsStageSession, muted)
    }

    /**
     * Microphone levels from the local preview devices are merged into the same stream, so a
     * single subscription sees both stage and local audio events.
     */
    override fun stageEventObserver(): Flowable<StageEvent> =
        stageEventDispatcher.eventObserver().mergeWith(
            userPreviewDevices.audioStatsObserver().map { StageEvent.MicrophoneLevelsUpdated(it.rms) }
        )

    /**
     * shouldSubscribe drives the strategy, state tells whether an unsubscribe may remove the
     * entry, and streams serve preview lookups.
     */
    private data class ParticipantConnectionInfo(
        val shouldSubscribe: Boolean,
        val state: StageConnectionState,
        val streams: List<StageStream>
    )
}
