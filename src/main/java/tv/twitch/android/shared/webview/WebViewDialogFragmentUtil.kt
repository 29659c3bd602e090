package tv.twitch.android.shared.webview

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.routing.routers.ActivityRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.navigation.util.DeeplinkUrlHelper

/**
 * Util class to handle creating and launching the WebViewDialogFragment via the [WebViewDialogRouter] interface.
 */
class WebViewDialogFragmentUtil @Inject constructor(
    private val activityRouter: ActivityRouter,
    private val deeplinkUrlHelper: DeeplinkUrlHelper,
    private val fragmentRouter: IFragmentRouter,
    private val inAppBrowserTracker: InAppBrowserTracker
) : WebViewDialogRouter {

    /**
     * Util method to launch the WebViewDialogFragment with a URL opened from within a TextView. If the URL has
     * a Twitch host, the URL is instead opened through an action view activity.
     */
    override fun handleViewUrlIntent(
        fragmentActivity: FragmentActivity,
        url: String,
        sourceLocation: String?
    ) {
        // Twitch-host URLs skip the dialog and open through an action view activity, so they are
        // never tracked as in-app browser opens.
        if (deeplinkUrlHelper.isTwitchHost(url)) {
            activityRouter.startActionViewActivityForUrl(fragmentActivity, url)
            return
        }

        // Non-Twitch URLs always open as a NewsFeed source, whichever screen the text came from.
        showWebViewDialog(fragmentActivity, url, WebViewSource.NewsFeed, sourceLocation)
    }

    /**
     * This override never forwards a source location, so the tracked source is null.
     */
    override fun showWebViewDialog(activity: FragmentActivity, url: String, source: WebViewSource) {
        WebViewDialogFragment.showWebViewDialog(
            activity,
            url,
            null,
            source,
            null,
            fragmentRouter,
            inAppBrowserTracker
        )
    }

    /**
     * Like the router override, but with a caller-supplied source location for tracking.
     */
    fun showWebViewDialog(
        activity: FragmentActivity,
        url: String,
        source: WebViewSource,
        sourceLocation: String?
    ) {
        WebViewDialogFragment.showWebViewDialog(
            activity,
            url,
            null,
            source,
            sourceLocation,
            fragmentRouter,
            inAppBrowserTracker
        )
    }

    /**
     * The only overload that sets a dismiss URL; the others always pass null.
     */
    fun showWebViewDialog(
        activity: FragmentActivity,
        url: String,
        dismissUrl: String?,
        source: WebViewSource,
        sourceLocation: String?
    ) {
        WebViewDialogFragment.showWebViewDialog(
            activity,
            url,
            dismissUrl,
            source,
            sourceLocation,
            fragmentRouter,
            inAppBrowserTracker
        )
    }
}
