/*
 * Gson-mapped top-level leaderboard PubSub update holding the top ranking, one entry's context and
 * event metadata.
 */
package tv.twitch.android.shared.leaderboards.repository.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class LeaderboardPubSubUpdate(
    @SerializedName("top") val currentRanking: List<LeaderboardPubSubEntry>,
    @SerializedName("entry_context") val entryContext: LeaderboardPubSubEntryContext,
    @SerializedName("event") val event: LeaderboardPubSubEvent
)
