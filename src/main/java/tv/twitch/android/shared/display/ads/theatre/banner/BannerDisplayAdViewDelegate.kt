/*
 * Builds the view delegate for banner display ads, and its Factory wraps a new
 * BannerDisplayAdWebView in each delegate it creates.
 */
package tv.twitch.android.shared.display.ads.theatre.banner

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.DisplayAdWebView

class BannerDisplayAdViewDelegate constructor(webView: DisplayAdWebView) :
    DisplayAdViewDelegate(webView) {

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        experimentHelper: ExperimentHelper,
        @Named("screenName") screenName: String
    ) : DisplayAdViewDelegate.Factory<BannerDisplayAdViewDelegate>(experimentHelper, screenName) {

        /**
         * Each call makes a fresh web view from the injected activity with no attribute set,
         * passing along whatever the base factory's shouldUseBaseUrl() returns.
         */
        override fun createViewDelegate(): BannerDisplayAdViewDelegate {
            return BannerDisplayAdViewDelegate(
                BannerDisplayAdWebView(
                    activity,
                    null,
                    shouldUseBaseUrl()
                )
            )
        }
    }
}
