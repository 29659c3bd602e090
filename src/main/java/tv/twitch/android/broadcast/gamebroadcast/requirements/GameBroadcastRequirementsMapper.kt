/*
 * Reduces a merged snapshot of broadcast requirement sources to one GameBroadcastRequirement by
 * checking blockers in a fixed priority order and returning the first that applies. Stream key
 * errors become their own variants, and the ingest test state is reduced to an optional result. An
 * experiment flag decides whether a missing result asks for the ingest test or for quality
 * settings.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import javax.inject.Inject
import tv.twitch.android.app.broadcast.ingest.IngestTestResult
import tv.twitch.android.broadcast.onboarding.setup.ineligibility.GameBroadcastStreamIneligibilityModel
import tv.twitch.android.broadcast.onboarding.setup.permission.isGranted
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

class GameBroadcastRequirementsMapper @Inject constructor(
    private val mobileBroadcastingExperiment: MobileBroadcastingExperiment,
) {
    /**
     * The when is an expression with no else, so it must cover every StreamKeyErrorType subtype,
     * and a new subtype will not compile until it is mapped here.
     */
    private fun mapFromStreamKeyError(type: StreamKeyErrorType): GameBroadcastRequirement =
        when (type) {
            is StreamKeyErrorType.PhoneVerificationRequired ->
                GameBroadcastRequirement.PhoneVerificationRequired
            is StreamKeyErrorType.TwoFactorDisabled ->
                GameBroadcastRequirement.TwoFactorAuthRequired
            is StreamKeyErrorType.Generic ->
                GameBroadcastRequirement.IneligibleToStream(
                    type.toIneligibilityModel(),
                )
        }

    private fun StreamKeyErrorType.Generic.toIneligibilityModel(): GameBroadcastStreamIneligibilityModel =
        GameBroadcastStreamIneligibilityModel(
            localizedMessage,
            links,
        )

    /**
     * Only a state with a selected server yields a result, and every other state maps to null,
     * which the mapper treats as an unfinished test.
     */
    private fun IngestTestState.toResult(): IngestTestResult? =
        (this as? IngestTestState.IngestTestServerSelected)?.testResult

    fun mapToGameBroadcastRequirement(
        sources: GameBroadcastMergedRequirementSources,
    ): GameBroadcastRequirement {
        val requiredPermissions = sources.requiredPermissions
        val categorySelected = sources.categorySelected
        val streamKeyResponse = sources.streamKeyResponse
        val streamTipsSeen = sources.streamTipsSeen
        val ingestTestResult = sources.ingestTestState.toResult()
        val showQualitySettings = sources.showQualitySettings
        val broadcastConfigRequired = sources.broadcastConfigRequired

        // The order sets priority: with permissions missing and no category selected, only
        // MissingRequiredPermissions is returned, and a stream key error is reported only once
        // permissions and category are satisfied.
        return when {
            !requiredPermissions.isGranted -> {
                GameBroadcastRequirement.MissingRequiredPermissions(
                    requiredPermissions,
                )
            }

            !categorySelected -> GameBroadcastRequirement.CategorySelectionRequired

            streamKeyResponse is StreamKeyResponse.StreamKeyError -> {
                mapFromStreamKeyError(streamKeyResponse.errorType)
            }

            !streamTipsSeen -> GameBroadcastRequirement.StreamTipsNotSeen

            // Past this branch the local val is smart-cast to non-null, which lets the later
            // variants take a non-null result, and in this branch QualitySettingsSelectionRequired
            // always receives null.
            ingestTestResult == null -> {
                if (!mobileBroadcastingExperiment.isUpdatedQualitySettingsExperience())
                    GameBroadcastRequirement.IngestTestNotComplete
                else
                    GameBroadcastRequirement.QualitySettingsSelectionRequired(
                        ingestTestResult,
                    )
            }

            showQualitySettings -> {
                GameBroadcastRequirement.QualitySettingsSelectionRequired(
                    ingestTestResult,
                )
            }

            broadcastConfigRequired -> {
                GameBroadcastRequirement.BroadcastConfigRequired(
                    ingestTestResult,
                )
            }

            else -> {
                GameBroadcastRequirement.EligibleToStream(
                    ingestTestResult,
                )
            }
        }
    }
}
