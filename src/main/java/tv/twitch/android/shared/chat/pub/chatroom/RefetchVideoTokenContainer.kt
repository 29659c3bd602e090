/*
 * Gson-mapped payload holding the JSON "channel_id" as an Int.
 */
package tv.twitch.android.shared.chat.pub.chatroom

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefetchVideoTokenContainer(@SerializedName("channel_id") val channelId: Int)
