package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep

/**
 * A WebSocket message as received: its metadata and a payload that is read once the message type
 * is known.
 */
@Keep
data class WsdProtocolRawMessage(
    val metadata: WsdMetadata,
    val payload: Any?,
)
