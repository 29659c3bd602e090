/*
 * Gson-mapped restriction for one channel. @Keep stops code shrinking from stripping or renaming
 * the class.
 */
package tv.twitch.android.models.chat

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChatRestriction(
    @SerializedName("channel_id")
    val channelId: Int,
    @SerializedName("modes")
    val modes: RestrictionModes
)
