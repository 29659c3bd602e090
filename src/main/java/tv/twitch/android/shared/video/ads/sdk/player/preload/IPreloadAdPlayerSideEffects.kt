package tv.twitch.android.shared.video.ads.sdk.player.preload

import android.view.View
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.shared.video.ads.sdk.AdInfo

/**
 * Side effects of the preload ad player; most calls are keyed by an ad id so reporting stays tied
 * to one ad while another is preloaded.
 */
interface IPreloadAdPlayerSideEffects : LifecycleAware {
    /**
     * Stream of events pushed back to the presenter from these side effects.
     */
    fun sendEventToPresenter(): Flowable<PreloadClientVideoAdPlayerStateProcessor.Event>
    fun startAdViewabilityAdSession(mediaView: View, adInfo: AdInfo)
    fun updateSecondsPlayed(secondsPlayed: Int, adId: String)
    fun reportStart(adId: String)
    fun reportPause(adId: String)
    fun reportResume(adId: String)
    fun reportComplete(adId: String)
    /**
     * A null bitrate is allowed when the media file gives none; the flag separates preload loads
     * from loads for immediate playback.
     */
    fun reportLoading(adId: String, bitrate: Int?, isPreloadedAd: Boolean)
    fun reportBufferingStart(adId: String)
    fun reportBufferingEnd(adId: String)
    /**
     * Carries both durations, in milliseconds, so a mismatch between the measured and the expected
     * ad length can be recorded.
     */
    fun recordUnexpectedAdDurationError(adInfo: AdInfo, measuredDurationMillis: Int, expectedDurationMillis: Int)
    fun recordMediaFileNotFoundError(adInfo: AdInfo)
    fun recordBufferTimeoutError(adInfo: AdInfo)
    fun recordAdBreakTimeoutError(adInfo: AdInfo, adBreakTimeoutMs: Long)
    fun recordInvalidClickThroughError(adInfo: AdInfo)
    fun recordLoadTimeoutError(adInfo: AdInfo)

    fun recordPlayerError(adInfo: AdInfo, exception: Exception)

    fun reportNoPlayerAvailable()
    fun reportClickThrough(adId: String)

    fun onAdClicked()

    fun initializeEventReporter(adInfo: AdInfo)

    fun reportDestroy()
    fun reportAdPodEmpty()

    fun resumeContentAfterError(adId: String)
    fun removeReporterFromMap(reporterId: String)
}
