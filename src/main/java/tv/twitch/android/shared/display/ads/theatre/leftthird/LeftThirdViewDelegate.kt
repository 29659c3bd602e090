/*
 * Wraps a left-third web view in a display ad view delegate. The injected factory builds each
 * LeftThirdWebView from the activity, with no attributes and the base-URL choice made by
 * shouldUseBaseUrl.
 */
package tv.twitch.android.shared.display.ads.theatre.leftthird

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.display.ads.DisplayAdWebView

class LeftThirdViewDelegate(webView: DisplayAdWebView) : DisplayAdViewDelegate(webView) {

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        experimentHelper: ExperimentHelper,
        @Named("screenName") screenName: String,
    ) : DisplayAdViewDelegate.Factory<LeftThirdViewDelegate>(experimentHelper, screenName) {

        /**
         * Each call creates a fresh web view and a fresh delegate.
         */
        override fun createViewDelegate(): LeftThirdViewDelegate {
            return LeftThirdViewDelegate(LeftThirdWebView(activity, null, shouldUseBaseUrl()))
        }
    }
}
