/*
 * Injects stub display ads for debugging, chosen by the stream_display_ad_override debug
 * preference. bindPlayerEvents reads the preference once. For LeftThird or Banner, and only when
 * that format's experiment flag is on, it waits four seconds and then feeds a canned
 * DisplayAdResponse into the router's showDisplayAd.
 */
package tv.twitch.android.shared.display.ads.theatre

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.MultiAdFormat
import tv.twitch.android.models.ads.SelectionSignals
import tv.twitch.android.models.ads.TransparencyInfo
import tv.twitch.android.provider.experiments.helpers.DisplayAdsExperimentHelper
import tv.twitch.android.shared.ads.models.display.DisplayAdResponse
import tv.twitch.android.shared.display.ads.routers.StreamDisplayAdsResponseRouter

class StreamDisplayAdsDebugPresenter @Inject constructor(
    @Named("debugPrefs") private val debugPreferences: SharedPreferences,
    private val displayAdsExperimentHelper: DisplayAdsExperimentHelper,
    private val context: Context
) : BasePresenter() {
    fun bindPlayerEvents(streamDisplayAdsResponseRouter: StreamDisplayAdsResponseRouter) {
        // A missing preference reads as None, and any value other than LeftThird or Banner matches
        // no branch, so nothing is scheduled.
        val adOverride = debugPreferences.getString("stream_display_ad_override", "None")
        when (adOverride) {
            "LeftThird" -> {
                val multiAdFormat = if (displayAdsExperimentHelper.areLeftThirdDisplayAdsEnabled()) {
                    MultiAdFormat.LeftThird
                } else {
                    null
                }
                // Inside apply, this is the MultiAdFormat, so it is what gets passed to
                // showDisplayAd; a null format skips the timer entirely.
                multiAdFormat?.apply {
                    // The stub is dispatched once, four seconds after binding, with a fixed
                    // session id and a retry time of 15.
                    asyncSubscribe(Flowable.timer(4, TimeUnit.SECONDS)) {
                        streamDisplayAdsResponseRouter.showDisplayAd(this, "debugAdSessionId", 15, getStubLeftThirdDisplayAdResponse(context))
                    }
                }
            }

            "Banner" -> {
                if (displayAdsExperimentHelper.areBannerDisplayAdsEnabled()) {
                    asyncSubscribe(Flowable.timer(4, TimeUnit.SECONDS)) {
                        streamDisplayAdsResponseRouter.showDisplayAd(MultiAdFormat.Banner, "debugAdSessionId", 15, stubBannerDisplayAdResponse)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A property getter, so each read builds a fresh 300 by 50 response with inline HTML.
         */
        val stubBannerDisplayAdResponse: DisplayAdResponse
            get() = DisplayAdResponse(
                htmlContent = "<html><body style='background:red;font-size:30px'>THIS IS AN AD</body></html>",
                impressionUrl = null,
                width = 300,
                height = 50,
                transparencyInfo = TransparencyInfo(
                    1, "test-dsa-advertiser-id", "test-dsa-campaign-id", SelectionSignals(true, false, "NONE")
                )
            )

        /**
         * Rebuilds a 160 by 600 response on each call, reading the expandable ad HTML from the raw
         * resource every time.
         */
        fun getStubLeftThirdDisplayAdResponse(context: Context) = DisplayAdResponse(
            htmlContent = DebugDisplayAds.getExpandableAd(context),
            impressionUrl = null,
            width = 160,
            height = 600,
            transparencyInfo = TransparencyInfo(
                1, "test-dsa-advertiser-id", "test-dsa-campaign-id", SelectionSignals(true, false, "NONE")
            )
        )
    }
}
