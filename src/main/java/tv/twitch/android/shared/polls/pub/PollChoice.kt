/*
 * Gson-mapped poll choice read from the JSON keys choice_id, title and votes.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PollChoice(
    @SerializedName("choice_id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("votes") val votes: PollVotes
)
