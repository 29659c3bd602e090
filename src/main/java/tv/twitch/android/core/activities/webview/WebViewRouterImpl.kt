/*
 * Implements WebViewRouter by turning its arguments into a URL string and an optional title, then
 * calling WebViewActivity.launchActivity. The two overloads differ only in where the URL comes
 * from: a string resource or a Uri.
 */
package tv.twitch.android.core.activities.webview

import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.routing.routers.WebViewRouter

class WebViewRouterImpl @Inject constructor() : WebViewRouter {

    override fun showWebViewActivity(
        fragmentActivity: FragmentActivity,
        @StringRes targetUrl: Int,
        @StringRes targetTitle: Int?,
        shouldAuth: Boolean
    ) {
        val url = fragmentActivity.getString(targetUrl)
        // A null title id gives a null title, which leaves the toolbar title empty.
        val title = targetTitle?.let { fragmentActivity.getString(it) }
        WebViewActivity.launchActivity(
            fragmentActivity,
            url,
            title,
            shouldAuth
        )
    }

    override fun showWebViewActivity(
        fragmentActivity: FragmentActivity,
        uri: Uri,
        @StringRes targetTitle: Int?,
        shouldAuth: Boolean
    ) {
        // The Uri is passed on as its string form, without any resource lookup.
        val url = uri.toString()
        val title = targetTitle?.let { fragmentActivity.getString(it) }
        WebViewActivity.launchActivity(
            fragmentActivity,
            url,
            title,
            shouldAuth
        )
    }
}
