/*
 * The subscription made in init routes SureStream ad events. Playback start opens a session,
 * completion rates, pause, resume and buffering go to the current session's MediaEvents, and
 * playback completed or onDestroy finishes it. At most one session is open, because starting a new
 * one first finishes the previous one. While no session is stored, every forwarded call is a no-op
 * through the safe calls.
 */
package tv.twitch.android.shared.ads.omsdk

import android.view.View
import com.iab.omid.library.amazon.adsession.AdSession
import com.iab.omid.library.amazon.adsession.Partner
import com.iab.omid.library.amazon.adsession.VerificationScriptResource
import com.iab.omid.library.amazon.adsession.media.MediaEvents
import com.iab.omid.library.amazon.adsession.media.Position
import com.iab.omid.library.amazon.adsession.media.VastProperties
import io.reactivex.Flowable
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.CompletionRate
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.om.sdk.OmSdkApi
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.ads.verification.AdVerificationParser

/**
 * Open Measurement viewability for SureStream ads: each ad that carries OMID verification scripts
 * gets its own ad session on the playback view, fed with the ad's playback events. Nothing is
 * measured before initialize gives the view, or while the OM service script is not cached yet.
 */
class SureStreamAdViewabilityPresenter @Inject constructor(
    @Named("adEventsFlowable") adEventFlowable: Flowable<AdEvent>,
    private val adVerificationParser: AdVerificationParser,
    private val omSdkFactory: OmSdkFactory,
    private val omSdkApi: OmSdkApi,
    private val omSdkPartner: Partner
) : BasePresenter() {

    private var playbackView: View? = null
    /**
     * adSession and mediaEvents are assigned together only after a session fully starts, and
     * cleared together, so both are set or both are null.
     */
    private var adSession: AdSession? = null
    private var mediaEvents: MediaEvents? = null

    init {
        directSubscribe(adEventFlowable) { event ->
            when (event) {
                is AdEvent.SureStream.AdPlaybackStarted -> startAdSession(event.sureStreamAdMetadata)
                is AdEvent.SureStream.AdCompletionRate -> onCompletionRate(event.completionRate)
                is AdEvent.SureStream.AdPause -> mediaEvents?.pause()
                is AdEvent.SureStream.AdResume -> mediaEvents?.resume()
                is AdEvent.SureStream.AdBufferingStart -> mediaEvents?.bufferStart()
                is AdEvent.SureStream.AdBufferingEnd -> mediaEvents?.bufferFinish()
                is AdEvent.SureStream.AdPlaybackCompleted -> finishAdSession()
                else -> Unit
            }
        }
    }

    /**
     * Measures the following ads on the given view.
     */
    fun initialize(playbackView: View) {
        this.playbackView = playbackView
    }

    private fun startAdSession(ad: SureStreamAdMetadata) {
        // Finishing first means a second start without a completed event still closes the old
        // session, even if the new ad turns out not to be measurable.
        finishAdSession()
        val view = playbackView ?: return
        val omJs = omSdkApi.getCachedOmServiceScript() ?: return
        // Verification entries that fail to parse are skipped by the parser. A null item gives an
        // empty list, so that ad goes unmeasured.
        val verifications = adVerificationParser.decodeVerification(ad).item?.verifications.orEmpty()
        // Keeps only resources whose apiFramework equals "omid" exactly. For example, a
        // verification with one "omid" resource and one of another framework contributes one
        // script.
        val scriptResources = verifications.flatMap { verification ->
            verification.javaScriptResources
                .filter { it.apiFramework == OMID_API_FRAMEWORK }
                .mapNotNull {
                    try {
                        VerificationScriptResource.createVerificationScriptResourceWithParameters(
                            verification.vendor,
                            URL(it.uri),
                            verification.verificationParams
                        )
                    } catch (e: MalformedURLException) {
                        // A malformed URI drops only that resource; the other resources of the
                        // same verification are still used.
                        null
                    }
                }
        }
        // With no script there is nothing to verify, so no session is created and the ad's later
        // events are ignored.
        if (scriptResources.isEmpty()) return
        try {
            val session = omSdkFactory.createAdSession(
                omSdkFactory.createAdSessionConfiguration(),
                omSdkFactory.createNativeAdSessionContext(omSdkPartner, omJs, scriptResources)
            )
            val media = omSdkFactory.createMediaEvents(session)
            val adEvents = omSdkFactory.createAdEvents(session)
            // The view is registered and the session started before loaded and impressionOccurred,
            // because the OM SDK throws IllegalStateException for ad events on a session that has
            // not started.
            session.registerAdView(view)
            session.start()
            // The ad is reported as non-skippable with autoplay on, and its break position is
            // mapped to the OM position enum.
            adEvents.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(true, ad.adBreakPosition.toOmPosition()))
            adEvents.impressionOccurred()
            // The ad's duration is passed as given, with player volume 1f, meaning full volume.
            media.start(ad.duration, 1f)
            // The fields are stored only after every call above succeeds, so a throw leaves them
            // null.
            adSession = session
            mediaEvents = media
        } catch (e: IllegalArgumentException) {
            // Either failure leaves no stored session, so this ad's later events are dropped until
            // the next start.
            finishAdSession()
        } catch (e: IllegalStateException) {
            finishAdSession()
        }
    }

    private fun onCompletionRate(completionRate: CompletionRate) {
        val media = mediaEvents ?: return
        when (completionRate) {
            // Start is not forwarded because media.start was already called when the session
            // opened.
            CompletionRate.Start -> Unit
            CompletionRate.FirstQuartile -> media.firstQuartile()
            CompletionRate.Midpoint -> media.midpoint()
            CompletionRate.ThirdQuartile -> media.thirdQuartile()
            // complete() only reports the final quartile; the session stays open until
            // AdPlaybackCompleted.
            CompletionRate.Finish -> media.complete()
        }
    }

    private fun finishAdSession() {
        // Does nothing when no session is stored, so callers may call it without checking.
        adSession?.finish()
        adSession = null
        mediaEvents = null
    }

    override fun onDestroy() {
        super.onDestroy()
        finishAdSession()
    }

    private fun AdBreakPosition.toOmPosition(): Position = when (this) {
        AdBreakPosition.Preroll -> Position.PREROLL
        AdBreakPosition.Midroll -> Position.MIDROLL
        AdBreakPosition.Postroll -> Position.POSTROLL
    }

    companion object {
        private const val OMID_API_FRAMEWORK = "omid"
    }
}
