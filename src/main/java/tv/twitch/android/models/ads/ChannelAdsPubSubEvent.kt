/*
 * Channel ad pub-sub messages for Gson. A midroll request reads its payload from the JSON "data"
 * field.
 */
package tv.twitch.android.models.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ChannelAdsPubSubEvent {
    lateinit var type: String

    @Keep
    data class MidrollRequestType(
        @SerializedName(value = "data")
        val container: PbypPreflightMessage
    ) : ChannelAdsPubSubEvent()
}
