/*
 * Wraps one Contribution read from the JSON "contribution" field.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContributionContainer(
    @SerializedName("contribution") val contribution: Contribution
)
