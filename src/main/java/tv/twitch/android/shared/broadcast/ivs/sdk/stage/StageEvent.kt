/*
 * Events that describe a stage session for consumers: participant presence and previews, audio
 * levels, connection and publish state, and broadcast errors. Participants are identified by id
 * strings, and connection and remote publish state both use StageConnectionState.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.annotation.TargetApi
import android.view.TextureView
import tv.twitch.android.shared.broadcast.ivs.sdk.models.BroadcastSolutionError

@TargetApi(29)
sealed class StageEvent {

    data class AudioStatsUpdated(val participantId: String, val audioLevelRms: Float) : StageEvent()

    data class ConnectionStateChanged(val state: StageConnectionState) : StageEvent()

    data class MicrophoneLevelsUpdated(val audioLevelRms: Float) : StageEvent()

    data class ParticipantJoined(val participantId: String) : StageEvent()

    /**
     * participantId is private, so consumers can match this type but cannot read the id from it.
     */
    data class ParticipantLeft(private val participantId: String) : StageEvent()

    data class ParticipantUpdated(val participantId: String) : StageEvent()

    data class ParticipantPreviewCreated(
        val participantId: String,
        val previewView: TextureView
    ) : StageEvent()

    data class RemoteParticipantPublishStateChanged(
        val participantId: String,
        val state: StageConnectionState
    ) : StageEvent()

    data class BroadcastErrorOccured(val error: BroadcastSolutionError) : StageEvent()
}
