/*
 * Exposes callbacks to an extension's JavaScript in a WebView, under the object name held by name,
 * and forwards each call to a JsCallbacks listener. WebView runs interface methods off the main
 * thread, so each forwarded call is posted to a main-looper Handler. A null cooldown or amount
 * drops the call. Track events go through only when both event and props are present.
 */
package tv.twitch.android.shared.extensions

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.NullableUtils

class ExtensionJsInterface(private val listener: JsCallbacks) {

    interface JsCallbacks {
        fun onExtensionLoaded()

        fun onFollowRequestModal(requestId: Int, cooldownSec: String)

        fun onIdentityLinked(isLinked: Boolean, canLink: Boolean)

        fun onIdShareRequestModal()

        fun onUseBitsRequestModal(requestId: Int, amount: String)

        fun onShowUseBitsSuccess(bitsAmount: Int)

        fun onTrackEvent(event: String, props: String)
    }

    /**
     * This is the name of the object within the WebView's JavaScript environment.
     */
    val name = "Native"

    /**
     * Posting through this handler makes every listener callback run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onExtensionLoaded() {
        handler.post {
            listener.onExtensionLoaded()
        }
    }

    @JavascriptInterface
    fun onFollowRequestModal(requestId: Int, cooldownSec: String?) {
        cooldownSec?.let {
            handler.post { listener.onFollowRequestModal(requestId, cooldownSec) }
        }
    }

    @JavascriptInterface
    fun onIdShareRequestModal() {
        handler.post { listener.onIdShareRequestModal() }
    }

    /**
     * The booleans arrive as strings and are parsed here.
     */
    @JavascriptInterface
    fun onIdentityLinked(isLinked: String, canLink: String) {
        handler.post {
            // String.toBoolean gives true only for "true" in any letter case; any other text
            // becomes false.
            listener.onIdentityLinked(isLinked.toBoolean(), canLink.toBoolean())
        }
    }

    @JavascriptInterface
    fun onUseBitsRequestModal(requestId: Int, amount: String?) {
        amount?.let {
            handler.post { listener.onUseBitsRequestModal(requestId, amount) }
        }
    }

    @JavascriptInterface
    fun onShowBitsBalance() {
    }

    @JavascriptInterface
    fun onUseBitsRequestBitsBalanceUpdated(transactionId: String, amount: Int) {
    }

    @JavascriptInterface
    fun onTrackEvent(event: String?, props: String?, extras: Array<String>?) {
        // Logging happens on the calling thread before the null check, so events that are later
        // dropped still appear in the log.
        Logger.i(LogTag.EXTENSION_JS_INTERFACE, "tracking JS coordinator event $event // $props // $extras")
        handler.post {
            NullableUtils.ifNotNull(event, props) { event, props ->
                listener.onTrackEvent(event, props)
            }
        }
    }

    @JavascriptInterface
    fun onShowUseBitsSuccess(bitsAmount: Int) {
        handler.post { listener.onShowUseBitsSuccess(bitsAmount) }
    }
}
