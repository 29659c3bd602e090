/*
 * Settings for one broadcast session; kilobit bitrates become bits (1000 → 1,000,000), and
 * GAME_BROADCAST shrinks the camera slot to 95%.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.broadcast

import tv.twitch.android.provider.experiments.helpers.BroadcastType

data class IvsSessionConfig(
    val broadcastType: BroadcastType,
    val videoWidth: Int,
    val videoHeight: Int,
    val initialBitrateKbps: Int,
    val maxBitrateKbps: Int
)
