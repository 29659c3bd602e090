/*
 * Wraps one Session; Welcome messages carry it as their payload.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep

@Keep
data class SessionPayload(
    val session: Session
)
