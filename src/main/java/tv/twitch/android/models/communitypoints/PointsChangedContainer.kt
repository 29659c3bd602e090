/*
 * Gson-mapped payload for a change in points, holding a timestamp string, an optional gain and the
 * resulting balance.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointsChangedContainer(@SerializedName("timestamp") val timestamp: String,
                                  @SerializedName("point_gain") val pointGain: PointGain?,
                                  @SerializedName("balance") val pointBalance: PointBalance)
