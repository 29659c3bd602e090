/*
 * Builds DSAWebViewDelegate instances for the view factory, inflating with the activity's
 * LayoutInflater and passing the injected WebView helpers and mobile web URI builder.
 */
package tv.twitch.android.shared.ads.dsa

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.activities.webview.WebViewHelper
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.webview.mobileweb.TwitchMobileWebUri

class DSAWebViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val webViewHelper: WebViewHelper,
    private val webViewUtil: WebViewUtil,
    private val mobileWebUri: TwitchMobileWebUri,
) :
    ViewDelegateFactory<DSAWebViewDelegate>() {

    override fun createViewDelegate(): DSAWebViewDelegate {
        // The FragmentActivity as the inflater's context gives the inflated layout the activity's
        // theme.
        val inflater = LayoutInflater.from(activity)
        return DSAWebViewDelegate.create(inflater, webViewHelper, webViewUtil, mobileWebUri)
    }
}
