package tv.twitch.android.shared.ads

import javax.inject.Inject
import kotlin.math.exp
import kotlin.math.ln
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ads.pub.IAdsLoudnessNormalizer
import tv.twitch.android.shared.player.presenters.PlayerAudioLevelProvider

class AdsLoudnessNormalizer @Inject constructor(
    private val experimentHelper: ExperimentHelper
) : IAdsLoudnessNormalizer {

    companion object {
        // adjusted loudness is calculated with formula: voodoo_slope * log(audio_level) - voodoo_intercept + (loudness - target_lufs)
        const val VOODOO_SLOPE: Double = 8.6901
        const val VOODOO_INTERCEPT: Double = 0.0029
        /**
         * This is the ceiling for the returned level.
         */
        const val AUDIO_LEVEL_INFINITY: Float = 1f
    }

    /**
     * While unset, both readings are null and getNormalizedAudioLevel always returns null.
     */
    var audioLevelProvider : PlayerAudioLevelProvider? = null

    override fun getNormalizedAudioLevel(adFormat: MultiAdFormat):Float? {
        val audioLevel = audioLevelProvider?.getAudioLevel()
        val loudness = audioLevelProvider?.getLoudness()
        val targetLufs = when (adFormat){
            // target loudness per ad format; other formats are not normalized
            MultiAdFormat.StandardVideo -> -10.98f
            MultiAdFormat.StandardAudio -> -14f
            else -> null
        }

        // if anything is missing, it's impossible for us to calculate anything. exit early with null
        if (audioLevel == null || audioLevel == 0f ||
            loudness == null || targetLufs == null ||
            !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.VIDEO_ADS_LOUDNESS_NORMALIZATION)
        ) {
            // A zero audio level is excluded here because ln(0) would be negative infinity.
            return null
        }

        // The intercept cancels out, so this is ln(audioLevel) + (loudness - targetLufs) /
        // VOODOO_SLOPE. When loudness equals the target, the level comes back unchanged. When
        // loudness is 8.6901 above the target, it is multiplied by e, about 2.718.
        val normalizedAudioLevel = (VOODOO_SLOPE * ln(audioLevel) - VOODOO_INTERCEPT + (loudness - targetLufs) + VOODOO_INTERCEPT) / VOODOO_SLOPE
        val inverseNormalizedAudioLevel = exp(normalizedAudioLevel)

        // if the resulting normalizedAudioLevel is >1, set it to 1 since we can't have an audio level higher than 1
        return if (inverseNormalizedAudioLevel > AUDIO_LEVEL_INFINITY) AUDIO_LEVEL_INFINITY else  inverseNormalizedAudioLevel.toFloat()
    }
}
