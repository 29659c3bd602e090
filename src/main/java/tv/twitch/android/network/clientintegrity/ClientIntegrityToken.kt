/*
 * Gson model of the integrity endpoint's JSON response. @Keep stops shrinking from renaming fields
 * that serialization depends on.
 */
package tv.twitch.android.network.clientintegrity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClientIntegrityToken(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiration")
    val expirationMillis: Long,
    @SerializedName("request_id")
    val requestId: String
)
