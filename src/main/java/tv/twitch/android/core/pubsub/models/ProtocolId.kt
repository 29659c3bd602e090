/*
 * Identifies a protocol instance; the default is a new random UUID string.
 */
package tv.twitch.android.core.pubsub.models

import java.util.UUID

data class ProtocolId(
    val id: String = UUID.randomUUID().toString()
)
