/*
 * Models what a WebView reports while loading a portal page, and ties each event to the URL of the
 * load attempt it belongs to. Failure subtypes add unavailableReason, a text summary built from
 * the platform error objects. Version checks guard accessors that exist only on newer Android
 * levels, and the code returns fixed fallback values otherwise. The WebView, url and request
 * fields are private, so they have no public getters, but they still take part in data-class
 * equals, hashCode and toString.
 */
package tv.twitch.android.shared.portal

import android.graphics.Bitmap
import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.util.Date

sealed class PortalWebViewEvent {
    /**
     * Abstract, so every subtype, including each Failure, must supply the attempt URL.
     */
    abstract val portalLoadAttemptUrl: String

    data class OnPageStarted(
        private val view: WebView,
        private val url: String?,
        private val favicon: Bitmap?,
        override val portalLoadAttemptUrl: String
    ) : PortalWebViewEvent()

    data class OnPageLoaded(
        private val view: WebView,
        private val url: String?,
        override val portalLoadAttemptUrl: String
    ) : PortalWebViewEvent()

    /**
     * Unlike the other events, this one exposes its three timing dates publicly, so callers can
     * compare the fetch, navigation-start and interactive moments.
     */
    data class OnTwilightInteractive(
        private val view: WebView,
        val twilightFetchDate: Date,
        val twilightNavigationStartDate: Date,
        val twilightInteractiveDate: Date,
        override val portalLoadAttemptUrl: String
    ) : PortalWebViewEvent()

    /**
     * Groups the load failures so callers can read unavailableReason without knowing which kind of
     * failure occurred.
     */
    sealed class Failure : PortalWebViewEvent() {
        abstract val unavailableReason: String

        data class OnReceivedError(
            private val view: WebView,
            private val request: WebResourceRequest?,
            private val error: WebResourceError?,
            override val portalLoadAttemptUrl: String
        ) : Failure() {
            // -251: no error object available, -241: API level too low to read it
            val errorCode: Int
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    error?.errorCode ?: -251
                } else {
                    -241
                }

            /**
             * Follows the same version split as errorCode: on API 23 and above a null error gives
             * "undefined", and below 23 it always gives "Android_API_too_low".
             */
            val errorDescription: String
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    error?.description?.toString() ?: "undefined"
                } else {
                    "Android_API_too_low"
                }

            /**
             * Unlike errorCode, this interpolates the nullable values directly, so a null error
             * prints "errorCode=null" instead of a fallback code; below API 23 it prints the error
             * object's toString.
             */
            override val unavailableReason: String
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    "error(errorCode=${error?.errorCode}, description=${error?.description})"
                } else {
                    "error(error=$error)"
                }
        }

        data class OnReceivedHttpError(
            private val view: WebView,
            private val request: WebResourceRequest?,
            val errorResponse: WebResourceResponse?,
            override val portalLoadAttemptUrl: String
        ) : Failure() {
            /**
             * The status code is read with no version check; a null response yields
             * "statusCode=null".
             */
            override val unavailableReason: String
                get() = "httpError(statusCode=${errorResponse?.statusCode})"
        }

        data class OnRenderProcessGone(
            private val view: WebView,
            private val detail: RenderProcessGoneDetail?,
            override val portalLoadAttemptUrl: String
        ) : Failure() {
            /**
             * A false value cannot tell a missing detail apart from a device below API 26.
             */
            val didCrash: Boolean
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    detail?.didCrash() ?: false
                } else {
                    false
                }

            /**
             * Returns -1 when detail is null on API 26 and above, and -2 below API 26, so the two
             * cases stay distinct.
             */
            val rendererPriorityAtExit: Int
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    detail?.rendererPriorityAtExit() ?: -1
                } else {
                    -2
                }

            /**
             * On API 26 and above a null detail prints "crashed=null", which differs from
             * didCrash's false fallback.
             */
            override val unavailableReason: String
                get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    "renderProcessGone(crashed=${detail?.didCrash()})"
                } else {
                    "renderProcessGone(detail=$detail)"
                }
        }
    }
}
