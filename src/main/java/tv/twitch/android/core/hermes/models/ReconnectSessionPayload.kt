/*
 * Wraps one ReconnectSession, which a Reconnect message carries as its payload.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep

@Keep
data class ReconnectSessionPayload(
    val session: ReconnectSession,
)
