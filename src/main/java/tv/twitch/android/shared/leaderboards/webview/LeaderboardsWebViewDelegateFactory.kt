/*
 * Builds a LeaderboardsWebViewDelegate from injected dependencies, taking the LayoutInflater from
 * the activity. Each createViewDelegate call creates a new delegate and WebView, but every
 * delegate gets the same injected AppIntegrationLeaderboard instance. So each new WebView
 * registers that one bridge object, and its events reach every delegate that observes it.
 */
package tv.twitch.android.shared.leaderboards.webview

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class LeaderboardsWebViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val appIntegrationLeaderboard: AppIntegrationLeaderboard,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val mobileWebUri: TwitchMobileWebUri
) : ViewDelegateFactory<LeaderboardsWebViewDelegate>() {
    public override fun createViewDelegate(): LeaderboardsWebViewDelegate =
        LeaderboardsWebViewDelegate(
            LayoutInflater.from(activity),
            appIntegrationLeaderboard,
            webViewHelper,
            webViewUtil,
            mobileWebUri
        )
}
