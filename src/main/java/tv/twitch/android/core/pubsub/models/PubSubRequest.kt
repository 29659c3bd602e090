/*
 * Builds LISTEN and UNLISTEN request bodies for Gson: the base constructor sets type and a nonce,
 * and Data holds an optional auth token and topic names.
 */
package tv.twitch.android.core.pubsub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class PubSubRequest(val type: String, val nonce: String = createNonce()) {

    @Keep
    data class Data(
        @SerializedName("auth_token")
        val authToken: String?,
        val topics: List<String>
    )

    /**
     * Nonce belongs to the base class, so equals ignores it.
     */
    @Keep
    data class Listen(val data: Data) : PubSubRequest("LISTEN")

    @Keep
    data class Unlisten(val data: Data) : PubSubRequest("UNLISTEN")
}
