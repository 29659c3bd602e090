/*
 * Sealed root for v2 activity feed pubsub events; its one subclass carries the JSON "data" object.
 */
package tv.twitch.android.shared.activityfeed.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ActivityFeedV2PubSubEvent {

    @Keep
    data class ActivityFeedCreateEvent(
        @SerializedName("data") val response: ActivityFeedCreateResponse
    ) : ActivityFeedV2PubSubEvent()
}
