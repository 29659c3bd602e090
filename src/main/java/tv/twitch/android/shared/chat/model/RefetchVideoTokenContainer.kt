/*
 * Gson payload carrying a channel id read from "channel_id".
 */
package tv.twitch.android.shared.chat.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefetchVideoTokenContainer(
    @SerializedName("channel_id")
    val channelId: Int,
)
