/*
 * Declares URL handling from an activity: handleViewUrlIntent takes an optional source location
 * that defaults to null, while showWebViewDialog requires a WebViewSource.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.webview.WebViewSource

interface WebViewDialogRouter {
    fun handleViewUrlIntent( fragmentActivity: FragmentActivity, url: String, sourceLocation: String? = null )
    fun showWebViewDialog(activity: FragmentActivity, url: String, source: WebViewSource)
}
