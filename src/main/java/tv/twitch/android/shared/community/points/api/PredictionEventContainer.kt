/*
 * Wraps one PredictionEvent under the JSON key "event" so Gson can map the nested payload.
 */
package tv.twitch.android.shared.community.points.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent

@Keep
data class PredictionEventContainer(
    @SerializedName("event")
    val event: PredictionEvent
)
