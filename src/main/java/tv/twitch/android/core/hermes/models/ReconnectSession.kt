/*
 * Session data carried by a reconnect message; SerializedName maps the snake_case JSON keys to
 * properties, and Keep guards them from shrinking.
 */
package tv.twitch.android.core.hermes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReconnectSession(
    val id: String,
    val status: String,
    @SerializedName("keepalive_timeout_seconds") val keepAliveTimeoutSeconds: Long,
    @SerializedName("reconnect_url") val reconnectUrl: String,
    @SerializedName("connected_at") val connectAt: String
)
