/*
 * Checks which single requirement the mapper reports when several broadcast preconditions fail at
 * once, that is, the priority order among them. Every test starts from sources where everything
 * passes: microphone granted, stream key present, ingest server selected, and no quality or config
 * prompt. Each test then spoils one or two fields. A stub experiment switches the updated quality
 * settings experience on or off per mapper.
 */
package tv.twitch.android.broadcast.gamebroadcast.requirements

import org.junit.Assert.assertEquals
import org.junit.Test
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.broadcast.onboarding.setup.permission.GameBroadcastRequiredPermissions
import tv.twitch.android.provider.experiments.helpers.MobileBroadcastingExperiment
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyErrorType
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.StreamKeyResponse

class GameBroadcastRequirementsMapperTest {
    /**
     * The default ingest params act as the selected server's result. They come back inside any
     * requirement that carries params.
     */
    private val result = BroadcastingConstants.DEFAULT_INGEST_PARAMS

    private fun mapper(updatedQualitySettings: Boolean) = GameBroadcastRequirementsMapper(
        object : MobileBroadcastingExperiment {
            override fun isUpdatedQualitySettingsExperience() = updatedQualitySettings
        }
    )

    /**
     * The defaults describe a fully ready broadcaster, so each test names only the fields it
     * breaks.
     */
    private fun sources(
        granted: Boolean = true,
        streamKeyResponse: StreamKeyResponse = StreamKeyResponse.StreamKey("key"),
        ingestTestState: IngestTestState = IngestTestState.IngestTestServerSelected(result),
        showQualitySettings: Boolean = false,
        broadcastConfigRequired: Boolean = false,
    ) = GameBroadcastMergedRequirementSources(
        streamKeyResponse = streamKeyResponse,
        requiredPermissions = GameBroadcastRequiredPermissions(microphoneGranted = granted, overlayGranted = true),
        categorySelected = true,
        streamTipsSeen = true,
        ingestTestState = ingestTestState,
        showQualitySettings = showQualitySettings,
        broadcastConfigRequired = broadcastConfigRequired,
    )

    @Test
    fun missingPermissionsComeFirst() {
        // The permissions and the stream key both fail here, and the permission requirement still
        // wins.
        val requirement = mapper(false).mapToGameBroadcastRequirement(
            sources(granted = false, streamKeyResponse = StreamKeyResponse.StreamKeyError(StreamKeyErrorType.TwoFactorDisabled))
        )
        // Only the class is compared, because the permission requirement carries data the test
        // does not pin down.
        assertEquals(GameBroadcastRequirement.MissingRequiredPermissions::class, requirement::class)
    }

    @Test
    fun streamKeyErrorsMapToTheirRequirement() {
        val requirement = mapper(false).mapToGameBroadcastRequirement(
            sources(streamKeyResponse = StreamKeyResponse.StreamKeyError(StreamKeyErrorType.PhoneVerificationRequired))
        )
        assertEquals(GameBroadcastRequirement.PhoneVerificationRequired, requirement)
    }

    @Test
    fun unfinishedIngestTestDependsOnTheQualitySettingsExperience() {
        // An ingest test still running gives IngestTestNotComplete with the experiment off. With
        // it on, it asks for a quality selection instead, with null params because no server has
        // been chosen yet.
        val state = IngestTestState.IngestTestInProgress
        assertEquals(
            GameBroadcastRequirement.IngestTestNotComplete,
            mapper(false).mapToGameBroadcastRequirement(sources(ingestTestState = state))
        )
        assertEquals(
            GameBroadcastRequirement.QualitySettingsSelectionRequired(null),
            mapper(true).mapToGameBroadcastRequirement(sources(ingestTestState = state))
        )
    }

    @Test
    fun qualitySettingsThenConfigThenEligible() {
        // With both flags set, the quality selection wins and carries the ingest result. Config
        // alone gives the config requirement, and with nothing pending the broadcaster is eligible
        // with the same result.
        assertEquals(
            GameBroadcastRequirement.QualitySettingsSelectionRequired(result),
            mapper(false).mapToGameBroadcastRequirement(sources(showQualitySettings = true, broadcastConfigRequired = true))
        )
        assertEquals(
            GameBroadcastRequirement.BroadcastConfigRequired(result),
            mapper(false).mapToGameBroadcastRequirement(sources(broadcastConfigRequired = true))
        )
        assertEquals(
            GameBroadcastRequirement.EligibleToStream(result),
            mapper(false).mapToGameBroadcastRequirement(sources())
        )
    }
}
