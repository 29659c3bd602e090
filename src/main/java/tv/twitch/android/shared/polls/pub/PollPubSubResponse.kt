/*
 * Maps poll JSON onto Kotlin properties through Gson, renaming keys with @SerializedName (status
 * becomes state, duration_seconds becomes duration) and parsing nested objects into their own
 * classes; @Keep stops code shrinking from removing or renaming these classes.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The structure of the JSON data transmitted via PubSub for polls.
 */
@Keep
data class PollPubSubResponse(
    @SerializedName("poll_id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("status") val state: PollState,
    @SerializedName("choices") val choices: List<PollChoice>,
    @SerializedName("started_at") val startTime: String,
    @SerializedName("duration_seconds") val duration: Long,
    @SerializedName("votes") val votes: PollVotes,
    @SerializedName("top_channel_points_contributor") val topCommunityPointsContributor: PollTopCommunityPointsContributor,
    @SerializedName("settings") val settings: Settings,
) {
    /**
     * Wraps the settings object so that its channel_points_votes entry is read as
     * channelPointsVoteSettings.
     */
    @Keep
    data class Settings(
        @SerializedName("channel_points_votes") val channelPointsVoteSettings: PollChannelPointsVoteSettings
    )
}
