/*
 * Wraps stage notifications that carry IVS broadcast SDK types, such as participant info, streams,
 * connection state and errors, as one sealed type. Callers can pass them around as a single event
 * type and match them with an exhaustive when.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import com.amazonaws.ivs.broadcast.BroadcastException
import com.amazonaws.ivs.broadcast.ParticipantInfo
import com.amazonaws.ivs.broadcast.Stage
import com.amazonaws.ivs.broadcast.StageStream

public sealed class InternalStageEvent {
    public data class OnParticipantJoined(
        val participant: ParticipantInfo
    ) : InternalStageEvent()

    public data class OnParticipantLeft(
        val participant: ParticipantInfo
    ) : InternalStageEvent()

    public data class OnParticipantUpdated(
        val participant: ParticipantInfo
    ) : InternalStageEvent()

    public data class OnStreamsAdded(
        val participant: ParticipantInfo,
        val streams: List<StageStream>
    ) : InternalStageEvent()

    public data class OnStreamsRemoved(
        val participant: ParticipantInfo,
        val streams: List<StageStream>
    ) : InternalStageEvent()

    /**
     * The exception is nullable, so a connection state change may arrive without any error
     * attached.
     */
    public data class OnConnectionStateChanged(
        val state: Stage.ConnectionState,
        val exception: BroadcastException?
    ) : InternalStageEvent()

    public data class OnError(
        val error: BroadcastException
    ) : InternalStageEvent()

    /**
     * Unlike the other cases, this carries only a participant id and this package's
     * StageConnectionState instead of SDK types.
     */
    public data class OnRemoteParticipantPublishStateChanged(
        val participantId: String,
        val state: StageConnectionState
    ) : InternalStageEvent()
}
