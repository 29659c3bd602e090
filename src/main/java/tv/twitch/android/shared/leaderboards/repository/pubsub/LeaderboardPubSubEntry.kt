package tv.twitch.android.shared.leaderboards.repository.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A single ranked entry of a leaderboard PubSub update.
 */
@Keep
internal class LeaderboardPubSubEntry(
    @SerializedName("entry_key") val userId: String,
    @SerializedName("rank") val rank: Int,
    @SerializedName("score") val score: Int,
)
