/*
 * Pub-sub claim response: reading the lateinit type before it is set throws, and the container
 * holds the claim found under "data".
 */
package tv.twitch.android.shared.drops.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class DropsClaimPubSubResponse {
    lateinit var type: String

    @Keep
    data class DropsClaimContainer(
        @SerializedName("data") val container: DropsClaim
    ) : DropsClaimPubSubResponse()
}
