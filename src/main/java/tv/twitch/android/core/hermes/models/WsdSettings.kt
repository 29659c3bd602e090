/*
 * Builds a connection URL from an endpoint, appending query flags chosen at construction. Each
 * flag is added at most once.
 */
package tv.twitch.android.core.hermes.models

import android.net.Uri

class WsdSettings(
        private val isAnytimeReconnectEnabled: Boolean,
        private val isMessageHistoryEnabled: Boolean,
) {
    fun getUrl(endpointUrl: String, lastMessageId: String? = null): String {
        val uriBuilder = Uri.parse(endpointUrl).buildUpon()
        // Skipped when the parameter name appears anywhere in the endpoint string, so an existing
        // value is not duplicated.
        if (isAnytimeReconnectEnabled and !endpointUrl.contains(QUERY_ANY_TIME_RECONNECT)) {
            uriBuilder.appendQueryParameter(QUERY_ANY_TIME_RECONNECT, "true")
        }
        // Needs message history enabled and a non-null id, plus the same substring check.
        if (isMessageHistoryEnabled and (lastMessageId != null) and !endpointUrl.contains(QUERY_LAST_MESSAGE_ID)) {
            uriBuilder.appendQueryParameter(QUERY_LAST_MESSAGE_ID, lastMessageId)
        }
        return uriBuilder.build().toString()
    }

    companion object {
        private const val QUERY_ANY_TIME_RECONNECT = "any_time_reconnect"
        private const val QUERY_LAST_MESSAGE_ID = "last_message_id"
    }
}
