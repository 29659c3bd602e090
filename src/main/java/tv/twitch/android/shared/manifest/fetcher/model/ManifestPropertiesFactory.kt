/*
 * Builds the ManifestProperties that go with a playback manifest request, filling in values the
 * caller does not supply. constructManifestProperties is the core step: it gathers the caller's
 * arguments and adds debug-only overrides, an experiment-driven transcode mode and a Base64 blob
 * holding the app version. It then hands the result to the targeting provider, whose return value
 * is what callers get. constructDefaultManifestProperties is a shortcut for a normal request using
 * the current playback session id.
 */
package tv.twitch.android.shared.manifest.fetcher.model

import android.content.SharedPreferences
import android.util.Base64
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.player.ManifestDebugProperties
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.shared.playback.session.id.manager.PlaybackSessionIdManager

class ManifestPropertiesFactory @Inject constructor(
    private val experimentHelper: ExperimentHelper,
    private val buildConfigUtil: BuildConfigUtil,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("debugPrefs") private val debugPrefs: SharedPreferences,
    private val targetingParamsProvider: TargetingParamsProvider,
    private val buildConfig: IBuildConfig,
) {

    /**
     * Wraps the app version in a one-key JSON object and Base64-encodes its bytes. With
     * Base64.DEFAULT the output is wrapped at 76 characters and ends with a newline, so the result
     * is not a single bare token.
     */
    private fun createEncodedData(version: String): String {
        val data = mapOf("MobileAppVersion" to version)
        val dataJson = JSONObject(data).toString()
        return Base64.encodeToString(dataJson.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Returns null unless the debug config is enabled, so the forced creative id and preroll
     * switches from debugPrefs never reach a request otherwise.
     */
    private fun getDebugProperties(): ManifestDebugProperties? {
        return if (buildConfigUtil.isDebugConfigEnabled) {
            ManifestDebugProperties(
                shouldForceCreativeId(),
                debugPrefs.getBoolean("force_preroll", false),
            )
        } else {
            null
        }
    }

    /**
     * When no group is assigned, the "" default comes back. ifEmpty turns it into null, so the
     * properties hold null and never a blank mode.
     */
    private fun getTranscodeMode(): String? {
        return experimentHelper.getGroupForExperiment(
            Experiment.PLAYERCORE_TRANSCODE_MODE,
            "",
        )?.ifEmpty { null }
    }

    /**
     * A missing or blank "force_creative_id" pref both give null, leaving only a real id to force.
     */
    private fun shouldForceCreativeId(): String? {
        return debugPrefs.getString("force_creative_id", "")?.ifEmpty { null }
    }

    /**
     * Uses the defaults of constructManifestProperties: no cdm, source quality included and no
     * raid id.
     */
    fun constructDefaultManifestProperties(): ManifestProperties {
        return constructManifestProperties(
            videoRequestPlayerType = VideoRequestPlayerType.NORMAL,
            playerImplementation = PlayerImplementation.Core,
            sessionId = PlaybackSessionIdManager.playbackSessionId,
        )
    }

    /**
     * [cdm] is the DRM module sent for encrypted content (null otherwise); [useFastPlay] asks for
     * the source quality in the manifest.
     */
    @Suppress("LongParameterList")
    fun constructManifestProperties(
        cdm: String? = null,
        useFastPlay: Boolean = true,
        videoRequestPlayerType: VideoRequestPlayerType,
        playerImplementation: PlayerImplementation,
        raidId: String? = null,
        sessionId: String?,
    ): ManifestProperties {
        // Debug prefs and the experiment group are read anew on every call, so changes to them
        // apply from the next request on.
        val manifestProperties = ManifestProperties(
            cdmValue = cdm,
            includeSourceQuality = useFastPlay,
            videoRequestPlayerType = videoRequestPlayerType,
            playerImplementation = playerImplementation,
            debugProperties = getDebugProperties(),
            raidId = raidId,
            playSessionId = sessionId,
            adsEncodedClientMetadata = createEncodedData(buildConfig.versionName),
            transcodeMode = getTranscodeMode(),
        )

        // The targeting provider's return value, not manifestProperties itself, is what the caller
        // receives.
        return targetingParamsProvider.applyTargetingParameters(manifestProperties)
    }
}
