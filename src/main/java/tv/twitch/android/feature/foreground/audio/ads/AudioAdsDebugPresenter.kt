/*
 * A debug-only trigger that plays an audio ad pod bundled as a raw VAST XML resource.
 * showDebugAudioAd goes ahead only when three things hold: the audio ads experiment is in its on
 * group, the debug preference flag is set, and the build has debug config enabled. It then reads
 * the resource into a string, parses it asynchronously and converts the parsed result. The
 * resulting audio pod goes to the foreground presenter along with fixed metadata.
 */
package tv.twitch.android.feature.foreground.audio.ads

import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.foreground.audio.ads.foreground.AudioAdsForegroundPresenter
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.MultiAdFormatMetadata
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ad.vast.parser.pub.VastConverter
import tv.twitch.android.shared.ad.vast.parser.pub.VastParser
import tv.twitch.android.shared.ads.R
import tv.twitch.android.shared.ads.models.vast.VastConvertedResult
import tv.twitch.android.util.FileUtil

class AudioAdsDebugPresenter @Inject constructor(
    @Named("debugPrefs") private val debugPreferences: SharedPreferences,
    private val experimentHelper: ExperimentHelper,
    private val audioAdsForegroundPresenter: AudioAdsForegroundPresenter,
    private val context: Context,
    private val vastParser: VastParser,
    private val vastConverter: VastConverter
) : BasePresenter() {

    private fun isExperimentActive() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.AUDIO_ADS)

    fun showDebugAudioAd() {
        if (isExperimentActive() && debugPreferences.getBoolean(SHOW_AUDIO_AD, false) && BuildConfigUtil.isDebugConfigEnabled()) {
            // Reads the whole raw resource into one string, and closes the stream once the read
            // returns.
            val vastXml = context.resources.openRawResource(R.raw.audio_ad_pod).let { inputStream ->
                with(FileUtil) { inputStream.readToString() }.also { inputStream.close() }
            }
            vastParser.parseVast(vastXml)
                .directSubscribe {
                    val result = vastConverter.convertToAudioAdVastModel(it)
                    // Playback starts only for an AudioVast conversion result; any other result is
                    // dropped without notice.
                    if (result is VastConvertedResult.AudioVast) {
                        // The metadata is built from constants: a 30-second duration, fixed
                        // identifier strings and the StandardAudio primary format.
                        audioAdsForegroundPresenter.startAudioAds(result.audioAdsPod, MultiAdFormatMetadata(
                            durationSeconds = 30,
                            commercialId = "commercialId",
                            adSessionId = "adSessionId",
                            radsToken = "radsToken",
                            decision = "decision",
                            primaryFormat = MultiAdFormat.StandardAudio
                        ))
                    }
                }
        }
    }

    companion object {
        /**
         * The key is looked up in the debug preferences; when it is absent, the flag reads as
         * false and no ad is shown.
         */
        const val SHOW_AUDIO_AD = "show_audio_ad"
    }
}
