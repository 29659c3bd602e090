/*
 * Session data inside a Welcome payload; unlike ReconnectSession it has recoveryUrl instead of
 * reconnectUrl, with keys mapped from snake_case.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Session(
    val id: String,
    val status: String,
    @SerializedName("connected_at") val connectAt: String,
    @SerializedName("keepalive_timeout_seconds") val keepAliveTimeoutSeconds: Long,
    @SerializedName("recovery_url") val recoveryUrl: String
)
