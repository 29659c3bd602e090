/*
 * Gson wrapper whose JSON key room holds a single ChatRestriction, exposed as rooms.
 */
package tv.twitch.android.models.chat

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ChatRoomContainer(
    @SerializedName("room")
    val rooms: ChatRestriction
)
