/*
 * Gson-mapped moderation payload: action string, targeted user from "target_id", and channel.
 */
package tv.twitch.android.shared.chat.pub.chatroom

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserModerationContainer(@SerializedName("action") val action: String, @SerializedName("target_id") val userId: Int, @SerializedName("channel_id") val channelId: Int)
