/*
 * Models prediction-event messages as two sealed subclasses, created and updated, each reading its
 * PredictionEventContainer from the JSON "data" key.
 */
package tv.twitch.android.shared.community.points.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class PredictionEventPubSubResponse {
    /**
     * Has no serialized-name annotation, and reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: String

    abstract val container: PredictionEventContainer

    @Keep
    data class PredictionEventCreated(
        @SerializedName("data")
        override val container: PredictionEventContainer
    ) : PredictionEventPubSubResponse()

    @Keep
    data class PredictionEventUpdated(
        @SerializedName("data")
        override val container: PredictionEventContainer
    ) : PredictionEventPubSubResponse()
}
