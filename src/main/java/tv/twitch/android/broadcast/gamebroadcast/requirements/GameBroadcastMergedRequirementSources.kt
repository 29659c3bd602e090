/*
 * Bundles every input the requirements mapper weighs into one immutable value, so a single
 * snapshot of stream key, permissions, onboarding flags, ingest test state and config flags can be
 * mapped at once.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastRequiredPermissions
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

data class GameBroadcastMergedRequirementSources(
    val streamKeyResponse: StreamKeyResponse,
    val requiredPermissions: GameBroadcastRequiredPermissions,
    val categorySelected: Boolean,
    val streamTipsSeen: Boolean,
    val ingestTestState: IngestTestState,
    val showQualitySettings: Boolean,
    val broadcastConfigRequired: Boolean,
)
