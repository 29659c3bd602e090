/*
 * Holds the payload of a created-shoutout pub-sub message; Gson maps each JSON key to a property,
 * and @Keep keeps the class from being removed or renamed by shrinking.
 */
package tv.twitch.android.shared.shoutouts.network.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShoutoutDataWrapper(
    @SerializedName("broadcasterUserID")
    val broadcasterUserId: String,
    @SerializedName("sourceLogin")
    val loginSource: String,
    @SerializedName("sourceUserID")
    val userIdSource: String,
    @SerializedName("targetLogin")
    val targetLogin: String,
    @SerializedName("targetUserID")
    val targetUserId: String,
    @SerializedName("targetUserProfileImageURL")
    val targetProfileImageUrl: String,
    @SerializedName("shoutoutID")
    val shoutoutId: String,
    @SerializedName("targetUserDisplayName")
    val targetUserDisplayName: String,
    @SerializedName("targetUserPrimaryColorHex")
    val targetUserPrimaryColorHex: String,
    @SerializedName("targetUserCTAInfo")
    val targetUserCTAInfo: String,
) {
    val resizedProfileImageUrl: String
        get() {
            // Replaces every %s in the image URL with a fixed size, so a URL ending in
            // profile-%s.png becomes profile-300x300.png, and a URL without %s comes back
            // unchanged.
            return targetProfileImageUrl.replace("%s", "300x300")
        }
}
