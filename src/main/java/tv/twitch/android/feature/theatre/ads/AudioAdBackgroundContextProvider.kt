package tv.twitch.android.feature.theatre.ads

import io.reactivex.Maybe
import android.os.Bundle

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.activeMultiAdFormat
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AudioAdsContext

/**
 * This class is responsible to listen for [AdEvent.AudioAd.SendToBackground] and to keep track of the
 * commercial id of the active ad session, so both can be handed over in a bundle.
 */
class AudioAdBackgroundContextProvider @Inject constructor(
    @Named("adEventsFlowable") private val adsEventFlowable: Flowable<AdEvent>,
    private val adSessionContextProvider: AdSessionContextProvider
) : BasePresenter() {

    /**
     * Set only by a SendToBackground event and cleared after each bundle request, so it is null
     * unless an event arrived since the last request.
     */
    private var audioAdsContext: AudioAdsContext? = null
    /**
     * Holds the latest commercial id for the lifetime of this object; it is never cleared, so
     * repeated requests return the same id.
     */
    private var lastCommercialId: String? = null

    init {
        adSessionContextProvider
            .getActiveAdSessionContext()
            .activeMultiAdFormat()
            .flatMapMaybe { Maybe.fromCallable<String> { it.adSessionContext.commercialId } }
            .distinctUntilChanged()
            .directSubscribe { lastCommercialId = it }
    }

    /**
     * Class listens for [AdEvent.AudioAd.SendToBackground] then, at request time, it packs the audio ad session context and
     * last played commercial id into the bundle and returns it. The stored audio ad session context is cleared afterwards.
     * The caller is responsible to unpack the object.
     */
    fun getAudioAdsRelatedBundle(): Bundle {
        // Both keys are always written, with null values when nothing is known, so the caller must
        // handle either entry being null.
        return Bundle().apply {
            putParcelable("parcelableAudioAdsContext", audioAdsContext)
            putString("lastCommercialId", lastCommercialId)
        }.also {
            // Clearing after packing means a second call without a new event carries no audio ads
            // context.
            audioAdsContext = null
        }
    }

    /**
     * Nothing is captured before this is called; events emitted earlier are not stored here.
     */
    fun listenForContextUpdates() {
        adsEventFlowable.ofType(AdEvent.AudioAd.SendToBackground::class.java)
            .directSubscribe { audioAdsContext = it.audioAdsContext }
    }
}
