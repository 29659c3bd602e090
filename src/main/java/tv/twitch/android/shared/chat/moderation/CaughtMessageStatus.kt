/*
 * Moderation states of a caught message; each Gson serialized name equals its value string.
 */
package tv.twitch.android.shared.chat.moderation

import com.google.gson.annotations.SerializedName

enum class CaughtMessageStatus(val value: String) {
    @SerializedName("PENDING")
    PENDING("PENDING"),
    @SerializedName("DENIED")
    DENIED("DENIED"),
    @SerializedName("ALLOWED")
    ALLOWED("ALLOWED");

}
