/*
 * Models prediction messages as three sealed subclasses (ended, made and updated), each reading
 * the same PredictionContainer type from the JSON "data" key, so callers tell outcomes apart only
 * by subclass.
 */
package tv.twitch.android.shared.community.points.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class PredictionPubSubResponse {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var type: String

    abstract val container: PredictionContainer

    @Keep
    data class PredictionEnded(
        @SerializedName("data")
        override val container: PredictionContainer
    ) : PredictionPubSubResponse()

    @Keep
    data class PredictionMade(
        @SerializedName("data")
        override val container: PredictionContainer
    ) : PredictionPubSubResponse()

    @Keep
    data class PredictionUpdated(
        @SerializedName("data")
        override val container: PredictionContainer
    ) : PredictionPubSubResponse()
}
