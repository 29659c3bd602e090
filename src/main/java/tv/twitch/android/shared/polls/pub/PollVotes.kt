/*
 * Parses the total vote count from the JSON total field.
 */
package tv.twitch.android.shared.polls.pub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PollVotes(@SerializedName("total") val total: Int)
