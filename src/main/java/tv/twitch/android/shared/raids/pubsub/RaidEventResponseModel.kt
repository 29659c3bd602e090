/*
 * Wraps one raid pubsub message: a raw type string plus its raid.
 */
package tv.twitch.android.shared.raids.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class RaidEventResponseModel(
    @SerializedName("type") val raidTypeStr: String,
    @SerializedName("raid") val raidEventInfo: RaidEventInfo
)
