/*
 * Routes display-ad responses in the theatre screen to one of two format-specific presenters,
 * left-third and banner, and connects those presenters to their views. The caller first invokes
 * bindStreamDisplayAds. It binds each presenter only when that format's experiment flag is on,
 * gives both presenters the same ad container and DSA overlay container, and then hooks up the
 * debug presenter. Later responses arrive through showDisplayAd, which picks the presenter by
 * MultiAdFormat.
 */
package tv.twitch.android.shared.display.ads.routers

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.display.ads.DisplayAdContainer
import tv.twitch.android.shared.display.ads.theatre.StreamDisplayAdsDebugPresenter
import tv.twitch.android.shared.display.ads.theatre.banner.BannerStreamDisplayAdsPresenter
import tv.twitch.android.shared.display.ads.theatre.banner.BannerStreamDisplayAdsViewDelegate
import tv.twitch.android.shared.display.ads.theatre.leftthird.LeftThirdStreamDisplayAdPresenter
import tv.twitch.android.shared.display.ads.theatre.leftthird.LeftThirdStreamDisplayAdsViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class StreamDisplayAdsResponseRouter @Inject constructor(
    private val leftThirdDisplayAdPresenter: LeftThirdStreamDisplayAdPresenter,
    private val bannerStreamDisplayAdsPresenter: BannerStreamDisplayAdsPresenter,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
    private val transitionHelper: TransitionHelper
) : BasePresenter() {

    init {
        // Both sub-presenters are registered here at construction, whether or not the experiment
        // flags later let them be bound to views.
        registerSubPresentersForLifecycleEvents(leftThirdDisplayAdPresenter, bannerStreamDisplayAdsPresenter)
    }

    /**
     * Pairs the container the ad itself is drawn into with the FrameLayout used as the DSA
     * overlay, and both bind helpers receive this same pair.
     */
    class StreamDisplayAdsComponents(val streamDisplayAdsContainer: DisplayAdContainer, val streamDisplayAdDSAContainer: FrameLayout)

    fun bindStreamDisplayAds(
        streamDisplayAdsDebugPresenter: StreamDisplayAdsDebugPresenter,
        mainContentView: View,
        streamDisplayAdsComponents: StreamDisplayAdsComponents
    ) {
        bindLeftThirdStreamDisplayAds(
            mainContentView,
            streamDisplayAdsComponents.streamDisplayAdsContainer,
            streamDisplayAdsComponents.streamDisplayAdDSAContainer
        )
        bindBannerStreamDisplayAds(
            mainContentView,
            streamDisplayAdsComponents.streamDisplayAdsContainer,
            streamDisplayAdsComponents.streamDisplayAdDSAContainer
        )
        /**
         * Runs after both formats are bound and passes this router, so any debug stub ad it
         * schedules goes through showDisplayAd like a real response.
         */
        streamDisplayAdsDebugPresenter.bindPlayerEvents(this)
    }

    fun showDisplayAd(
        multiAdFormat: MultiAdFormat,
        adSessionId: String,
        adRequestRetryTime: Int,
        displayAdResponse: DisplayAdResponse
    ) {
        // Dispatch checks only the format, not the experiment flags, so a format whose presenter
        // was never bound still reaches it; any format other than LeftThird and Banner is ignored.
        when (multiAdFormat) {
            MultiAdFormat.LeftThird -> {
                leftThirdDisplayAdPresenter.showDisplayAd(adSessionId, adRequestRetryTime, displayAdResponse)
            }
            MultiAdFormat.Banner -> {
                bannerStreamDisplayAdsPresenter.showDisplayAd(adSessionId, adRequestRetryTime, displayAdResponse)
            }
            else -> {
            }
        }
    }

    private fun bindLeftThirdStreamDisplayAds(
        mainContentView: View,
        displayAdContainer: DisplayAdContainer,
        streamAdDSAOverlayContainer: ViewGroup
    ) {
        if (displayAdsExperimentHelper.areLeftThirdDisplayAdsEnabled()) {
            // Containers are handed over before attach, and initialize comes last, once the view
            // delegate built over the main content view is in place.
            leftThirdDisplayAdPresenter.setDisplayAdContainer(displayAdContainer.toContainer())
            leftThirdDisplayAdPresenter.setDSAAdOverlayContainer(streamAdDSAOverlayContainer.toContainer())
            leftThirdDisplayAdPresenter.attach(
                LeftThirdStreamDisplayAdsViewDelegate(mainContentView, displayAdContainer, transitionHelper)
            )
            leftThirdDisplayAdPresenter.initialize()
        }
    }

    private fun bindBannerStreamDisplayAds(
        mainContentView: View,
        displayAdContainer: DisplayAdContainer,
        streamAdDSAOverlayContainer: ViewGroup
    ) {
        // Same sequence as the left-third path, gated by the banner flag instead; with both flags
        // on, both presenters share the same containers.
        if (displayAdsExperimentHelper.areBannerDisplayAdsEnabled()) {
            bannerStreamDisplayAdsPresenter.setDisplayAdContainer(displayAdContainer.toContainer())
            bannerStreamDisplayAdsPresenter.setDSAAdOverlayContainer(streamAdDSAOverlayContainer.toContainer())
            bannerStreamDisplayAdsPresenter.attach(
                BannerStreamDisplayAdsViewDelegate(mainContentView, displayAdContainer, transitionHelper)
            )
            bannerStreamDisplayAdsPresenter.initialize()
        }
    }
}
