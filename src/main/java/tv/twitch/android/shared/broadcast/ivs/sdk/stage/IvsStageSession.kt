/*
 * Wraps one IVS Stage. initialize builds the stage from a token and strategy and attaches a
 * renderer. The renderer turns SDK callbacks into InternalStageEvent values on one dispatcher and
 * AnalyticsEvent values on another, which callers read through stageEventObserver and
 * analyticsEventObserver. join, leave, refreshStrategy and clear act on the stage built by
 * initialize and do nothing if it has not run.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.annotation.TargetApi
import android.content.Context
import com.amazonaws.ivs.broadcast.AnalyticsStageRenderer
import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.broadcast.ivs.sdk.broadcast.AnalyticsEvent
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

@TargetApi(29)
class IvsStageSession @Inject constructor(
    private val context: Context
) {
    /**
     * Null until initialize; each control method reaches it through a safe call, so calls made
     * before then are ignored.
     */
    private var stage: Stage? = null
    private val analyticsEventDispatcher = EventDispatcher<AnalyticsEvent>()
    private val internalStageEventDispatcher = EventDispatcher<InternalStageEvent>()

    /**
     * One renderer instance, registered on the Stage built by initialize. Its callbacks only push
     * events, so any interpretation happens in subscribers of the two observers.
     */
    private val stageRenderer = object : AnalyticsStageRenderer() {
        override fun onConnectionStateChanged(
            stage: Stage,
            state: Stage.ConnectionState,
            exception: BroadcastException?
        ) {
            // State and exception are passed raw; Stage.ConnectionState.toConnectionState in
            // StageEventKt.kt can turn them into a StageConnectionState.
            internalStageEventDispatcher.pushEvent(
                InternalStageEvent.OnConnectionStateChanged(state, exception)
            )
        }

        override fun onParticipantJoined(stage: Stage, participantInfo: ParticipantInfo) {
            // The local participant's own join is dropped, so subscribers only see remote
            // participants join; onParticipantLeft filters the same way.
            if (!participantInfo.isLocal) {
                internalStageEventDispatcher.pushEvent(
                    InternalStageEvent.OnParticipantJoined(participantInfo)
                )
            }
        }

        override fun onParticipantLeft(stage: Stage, participant: ParticipantInfo) {
            if (!participant.isLocal) {
                internalStageEventDispatcher.pushEvent(
                    InternalStageEvent.OnParticipantLeft(participant)
                )
            }
        }

        override fun onStreamsAdded(
            stage: Stage,
            participant: ParticipantInfo,
            streams: List<StageStream>
        ) {
            // Unlike joins and leaves, stream additions and removals are forwarded for every
            // participant, the local one included.
            internalStageEventDispatcher.pushEvent(
                InternalStageEvent.OnStreamsAdded(participant, streams)
            )
        }

        override fun onStreamsRemoved(
            stage: Stage,
            participant: ParticipantInfo,
            streams: List<StageStream>
        ) {
            internalStageEventDispatcher.pushEvent(
                InternalStageEvent.OnStreamsRemoved(participant, streams)
            )
        }

        override fun onError(exception: BroadcastException) {
            internalStageEventDispatcher.pushEvent(
                InternalStageEvent.OnError(exception)
            )
        }

        override fun onParticipantPublishStateChanged(
            stage: Stage,
            participantInfo: ParticipantInfo,
            state: Stage.PublishState
        ) {
            // No exception is passed, so NOT_PUBLISHED always becomes Disconnected here and never
            // Error. ATTEMPTING_PUBLISH becomes Connecting and PUBLISHED becomes Connected.
            internalStageEventDispatcher.pushEvent(
                InternalStageEvent.OnRemoteParticipantPublishStateChanged(
                    participantInfo.participantId,
                    state.toConnectionState()
                )
            )
        }

        override fun onParticipantSubscribeStateChanged(
            stage: Stage,
            participantInfo: ParticipantInfo,
            state: Stage.SubscribeState
        ) {
            // Subscribe state changes are ignored.
        }

        override fun onStreamsMutedChanged(
            stage: Stage,
            participant: ParticipantInfo,
            streams: List<StageStream>
        ) {
            // Mute changes are ignored.
        }

        // Name and properties are forwarded as the SDK gives them; properties stays one unparsed
        // string.
        override fun onAnalyticsEvent(name: String, properties: String) {
            analyticsEventDispatcher.pushEvent(AnalyticsEvent(name, properties))
        }
    }

    fun initialize(
        token: String,
        strategy: Stage.Strategy
    ) {
        // The renderer is added before the stage is stored and before join can run, so callbacks
        // from the first connection attempt reach the dispatchers.
        stage = Stage(
            context,
            token,
            strategy
        ).also {
            it.addRenderer(stageRenderer)
        }
    }

    fun clear() {
        // Releases the SDK stage, or does nothing if initialize never ran.
        stage?.release()
    }

    val isInitialized: Boolean
        get() = (stage != null)

    fun refreshStrategy() {
        stage?.refreshStrategy()
    }

    fun join() {
        Logger.i(LogTag.GUEST_STAR, "IvsStageSession.join")
        stage?.join()
    }

    /**
     * The reason is only logged; the SDK leave call takes no argument.
     */
    fun leave(reason: String) {
        Logger.i(LogTag.GUEST_STAR, "IvsStageSession.leave: $reason")
        stage?.leave()
    }

    fun stageEventObserver(): Flowable<InternalStageEvent> {
        return internalStageEventDispatcher.eventObserver()
    }

    fun analyticsEventObserver(): Flowable<AnalyticsEvent> {
        return analyticsEventDispatcher.eventObserver()
    }
}
