/*
 * Opens a web address in a browser from a Uri, a string resource id or a nullable string. All
 * three overloads share the same optional flags and failure callback.
 */
package tv.twitch.android.routing.routers

import android.net.Uri
import androidx.fragment.app.FragmentActivity

interface BrowserRouter {
    /**
     * The failure callback is nullable and defaults to null, so callers who need to know that the
     * browser failed or was cancelled must pass it.
     */
    fun launchBrowserWithUri(
        activity: FragmentActivity,
        uri: Uri,
        checkDeeplinkHost: Boolean = false,
        onBrowserFailureOrCancelled: (() -> Unit)? = null,
        shouldPlayerEnterPiP: Boolean = false
    )

    fun launchBrowserWithUrl(
        activity: FragmentActivity,
        urlStringResId: Int,
        checkDeeplinkHost: Boolean = false,
        onBrowserFailureOrCancelled: (() -> Unit)? = null,
        shouldPlayerEnterPiP: Boolean = false
    )

    /**
     * urlString is nullable, unlike the Uri overload, so a missing url can be passed without a
     * check at the call site.
     */
    fun launchBrowserWithUrl(
        activity: FragmentActivity,
        urlString: String?,
        checkDeeplinkHost: Boolean = false,
        onBrowserFailureOrCancelled: (() -> Unit)? = null,
        shouldPlayerEnterPiP: Boolean = false
    )
}
