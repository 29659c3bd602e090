/*
 * Wraps the settings object found under the "settings" key of a channel settings message's data.
 */
package tv.twitch.android.shared.community.points.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CommunityPointsChannelSettingsContainer(
    @SerializedName(value = "settings") val settings: CommunityPointsChannelSettings
)
