/*
 * Opens ad click-through links, either inside this app for twitch.tv hosts or in a browser that
 * may let the player enter picture-in-picture. Only the in-app path returns a pixel-tracking
 * Completable; the browser path returns one that is already complete.
 */
package tv.twitch.android.shared.ads.pub

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.routing.routers.BrowserRouter

class AdClickThroughRouter @Inject constructor(

    private val browserRouter: BrowserRouter,

    private val experience: Experience,

    private val pixelTrackingClient: PixelTrackingClient
) {
    /**
     * True only in landscape when SDK_INT is exactly S; both launch methods then request no PiP,
     * whatever enablePip says.
     */
    private fun shouldDisablePipForAndroid12(context: Context) =
        experience.isLandscapeMode(context) && android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.S

    /**
     * Delegates to BrowserRouter; PiP is requested only when enablePip is set and the Android 12
     * landscape case does not apply.
     */
    fun launchBrowserWithUrl(
        activity: FragmentActivity,
        url: String?,
        showToolbar: Boolean = true,
        enablePip: Boolean = false
    ) = browserRouter.launchBrowserWithUrl(
        activity = activity,
        urlString = url,
        shouldPlayerEnterPiP = enablePip && !shouldDisablePipForAndroid12(activity)
    )

    fun launchTwitchIntentOrBrowser(
        activity: FragmentActivity,
        url: String,
        showToolbar: Boolean,
        enablePip: Boolean
    ): Completable {
        val ctaDestinationUri: Uri = Uri.parse(url)

        // Suffix match, so twitch.tv and subdomains such as m.twitch.tv stay in-app; a URL with no
        // host goes to the browser.
        return if (ctaDestinationUri.host?.endsWith("twitch.tv") == true) {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = ctaDestinationUri
                // Limiting the intent to this app's package keeps the link from opening in another
                // app.
                setPackage(activity.packageName)
            }
            activity.apply {
                startActivity(intent)
            }
            pixelTrackingClient.trackPixel(url)
        } else {
            browserRouter.launchBrowserWithUri(
                activity = activity,
                uri = ctaDestinationUri,
                shouldPlayerEnterPiP = enablePip && !shouldDisablePipForAndroid12(activity)
            )
            Completable.complete()
        }
    }
}
