/*
 * Gson-mapped wrapper for the single ranked entry nested under an update's entry_context key.
 */
package tv.twitch.android.shared.leaderboards.repository.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class LeaderboardPubSubEntryContext(
    @SerializedName("entry") val entry: LeaderboardPubSubEntry,
)
