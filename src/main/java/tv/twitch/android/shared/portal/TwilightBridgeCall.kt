/*
 * Defines a closed set of bridge calls: open a link with an Intent and Uri, dispatch a named event
 * with optional JSON, or close with optional JSON.
 */
package tv.twitch.android.shared.portal

import android.content.Intent
import android.net.Uri
import org.json.JSONObject

sealed class TwilightBridgeCall {
    data class OpenLink(
        val intent: Intent,
        val uri: Uri
    ) : TwilightBridgeCall()

    data class DispatchEvent(
        val eventName: String,
        val data: JSONObject?
    ) : TwilightBridgeCall()

    data class Close(
        private val data: JSONObject?
    ) : TwilightBridgeCall()
}
