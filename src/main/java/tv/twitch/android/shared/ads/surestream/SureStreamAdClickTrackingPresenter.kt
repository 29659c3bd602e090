package tv.twitch.android.shared.ads.surestream

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.SureStreamAdMetadata
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.pub.PixelTrackingClient

/**
 * Fires the click-tracking pixels of the SureStream ad on screen when the viewer clicks it.
 */
class SureStreamAdClickTrackingPresenter @Inject constructor(
    @Named("adEventsFlowable") adEventFlowable: Flowable<AdEvent>,
    private val pixelTrackingClient: PixelTrackingClient
) : BasePresenter() {

    private var currentAd: SureStreamAdMetadata? = null

    init {
        directSubscribe(adEventFlowable) { event ->
            when (event) {
                is AdEvent.SureStream.AdPlaybackStarted -> currentAd = event.sureStreamAdMetadata
                is AdEvent.SureStream.AdPlaybackCompleted -> currentAd = null
                is AdEvent.ClickEvent.LearnMore, is AdEvent.ClickEvent.AppInstall -> trackClick()
                else -> Unit
            }
        }
    }

    private fun trackClick() {
        // Each pixel is sent on its own; a failing one does not stop the others.
        currentAd?.clickTrackingUrls?.forEach { url ->
            asyncSubscribe(pixelTrackingClient.trackPixel(url), {}, {})
        }
    }
}
