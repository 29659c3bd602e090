/*
 * Holds an update's optional event metadata as string pairs, null when the JSON omits it.
 */
package tv.twitch.android.shared.leaderboards.repository.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class LeaderboardPubSubEvent(
    @SerializedName("metadata") val metadata: Map<String, String>? = null
)
