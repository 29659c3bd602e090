/*
 * Decides whether ad work may go ahead at two points: before an ad request is sent, and after a
 * VAST response comes back. The pre-request check runs at once and looks only at whether
 * Chromecast is connected. The response check pairs the first value of the interruptive-ad flag
 * with the first multi-format ad session state. It then walks an ordered chain of drop rules that
 * ends with checks keyed on the VAST type. Both results are sealed types, so callers get either
 * Eligible or the reason or reasons to report.
 */
package tv.twitch.android.shared.ad.edge.api.eligibility

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.AdSessionContextState
import tv.twitch.android.shared.ad.context.multiAdFormat
import tv.twitch.android.shared.ads.models.edge.api.AdRequestFormatDeclinedReason
import tv.twitch.android.shared.ads.models.edge.api.ResponseDropReason
import tv.twitch.android.shared.ads.models.vast.VastType
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.chromecast.ChromecastHelper

class AdEdgeEligibilityFetcher @Inject constructor(
    private val adSessionContextProvider: AdSessionContextProvider,
    private val chromecastHelper: ChromecastHelper?,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val experimentHelper: ExperimentHelper,
) {
    /**
     * Result of the pre-request check; Ineligible holds a list so several decline reasons can be
     * reported, though checkAdRequestEligibility adds at most one.
     */
    sealed class AdEdgePreRequestEligibility {
        object Eligible : AdEdgePreRequestEligibility()
        data class Ineligible(val reasons: List<AdRequestFormatDeclinedReason>) :
            AdEdgePreRequestEligibility()
    }

    /**
     * Result of the response check; it holds a single drop reason because the when returns on the
     * first rule that matches.
     */
    sealed class AdEdgeAdEligibility {
        object Eligible : AdEdgeAdEligibility()
        data class Ineligible(val declineReason: ResponseDropReason) : AdEdgeAdEligibility()
    }

    /**
     * Read again on each access rather than cached, so the current experiment group is used for
     * every audio check.
     */
    private val isAudioAdsExperimentActive: Boolean
        get() = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.AUDIO_ADS)

    // Returns eligible unless chromecast is connected.
    fun checkAdRequestEligibility(): AdEdgePreRequestEligibility {
        // A null chromecastHelper makes the safe call yield null, which is not true, so the
        // request stays eligible; with Chromecast connected the result is
        // Ineligible([Chromecast]).
        val declineReasons = mutableListOf<AdRequestFormatDeclinedReason>()

        // DECLINE AD REQUEST ON CHROMECAST STREAMS
        if (chromecastHelper?.isConnected() == true) {
            declineReasons.add(AdRequestFormatDeclinedReason.Chromecast)
        }

        return if (declineReasons.isEmpty()) {
            AdEdgePreRequestEligibility.Eligible
        } else {
            AdEdgePreRequestEligibility.Ineligible(declineReasons)
        }
    }

    fun checkVastEligibility(vastType: VastType): Single<AdEdgeAdEligibility> {
        // firstOrError takes only the current value; if either stream completes without emitting,
        // the Single fails with NoSuchElementException and the whole check errors instead of
        // returning a result.
        val activeAdSingle = theatreAdsStateProvider.isInterruptiveAdActive().firstOrError()
        val playerInfoSingle = adSessionContextProvider.adSessionContext.multiAdFormat().firstOrError()

        // zip emits once both sources have produced a value, and the pair is then unpacked in map.
        return Single.zip(activeAdSingle, playerInfoSingle, BiFunction { activeAd: Boolean, playerInfo: AdSessionContextState.SessionStarted ->
            activeAd to playerInfo
        })
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { pair ->
                val isAdPlaying = pair.first
                val playerType = pair.second.adSessionContext.sessionPlayerState.commonSessionPlayerState.playerType
                val audioOnly = pair.second.adSessionContext.sessionPlayerState.commonSessionPlayerState.isAudioOnly

                // Order matters: the active-ad and Chromecast rules come before any VAST type
                // rule, so a VIDEO_ADS response that arrives while an ad plays is dropped as
                // ACTIVE_AD_PLAYING and never reaches the PIP check; any VAST type not named here
                // is eligible.
                when {
                    // Drop if an ad is already playing
                    isAdPlaying ->
                        AdEdgeAdEligibility.Ineligible(ResponseDropReason.ACTIVE_AD_PLAYING)

                    // DECLINE NEW AD REQUEST ON CHROMECAST STREAM
                    chromecastHelper?.isConnected() == true ->
                        AdEdgeAdEligibility.Ineligible(ResponseDropReason.CHROMECAST)

                    // DROP RESPONSE IF VAST TYPE IS INVALID OR UNKNOWN
                    vastType == VastType.MIXED_ADS || vastType == VastType.UNKNOWN ->
                        AdEdgeAdEligibility.Ineligible(ResponseDropReason.INVALID_VAST_TYPE)

                    // VIDEO-SPECIFIC CHECKS
                    vastType == VastType.VIDEO_ADS -> {
                        // PIP is tested before audio-only, so an audio-only PIP player is dropped
                        // as PIP_PLAYER.
                        when {
                            // DROP VIDEO ADS ON MINIPLAYER
                            playerType == VideoRequestPlayerType.PIP ->
                                AdEdgeAdEligibility.Ineligible(ResponseDropReason.PIP_PLAYER)

                            // DROP VIDEO ADS ON AUDIO ONLY PLAYER
                            audioOnly ->
                                AdEdgeAdEligibility.Ineligible(ResponseDropReason.AUDIO_ONLY_PLAYER)

                            // Video is eligible by default
                            else -> AdEdgeAdEligibility.Eligible
                        }
                    }

                    // AUDIO-SPECIFIC CHECKS
                    vastType == VastType.AUDIO_ADS -> {
                        // Audio ads depend only on the experiment group; player type and the
                        // audio-only flag are not checked for them.
                        if (!isAudioAdsExperimentActive) {
                            AdEdgeAdEligibility.Ineligible(ResponseDropReason.AUDIO_EXPERIMENT_DROP)
                        } else {
                            // Audio is eligible by default
                            AdEdgeAdEligibility.Eligible
                        }
                    }

                    else -> AdEdgeAdEligibility.Eligible
                }
            }
    }
}
