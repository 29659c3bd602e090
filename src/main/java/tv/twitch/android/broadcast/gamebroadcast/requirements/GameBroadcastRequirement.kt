/*
 * Lists the outcomes reported for the game broadcast flow: either ready to stream, or the single
 * blocking step the user must complete next. Variants that come after the ingest test carry its
 * result, and stream key failures split into phone verification, two-factor and a generic
 * ineligibility model.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityModel
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastRequiredPermissions

sealed class GameBroadcastRequirement {
    data class EligibleToStream(
        val ingestTestResult: IngestTestResult,
    ) : GameBroadcastRequirement()

    data class BroadcastConfigRequired(
        val ingestTestResult: IngestTestResult,
    ) : GameBroadcastRequirement()

    object RequirementsUpdatePending : GameBroadcastRequirement()

    data class MissingRequiredPermissions(
        private val requiredPermissions: GameBroadcastRequiredPermissions,
    ) : GameBroadcastRequirement()

    object CategorySelectionRequired : GameBroadcastRequirement()

    object StreamTipsNotSeen : GameBroadcastRequirement()

    object IngestTestNotComplete : GameBroadcastRequirement()

    /**
     * The result is nullable because this variant is returned both before any ingest result exists
     * and after one is available.
     */
    data class QualitySettingsSelectionRequired(
        val ingestTestResult: IngestTestResult?,
    ) : GameBroadcastRequirement()

    object PhoneVerificationRequired : GameBroadcastRequirement()

    object TwoFactorAuthRequired : GameBroadcastRequirement()

    data class IneligibleToStream(
        val streamIneligibilityModel: GameBroadcastStreamIneligibilityModel,
    ) : GameBroadcastRequirement()
}
