/*
 * Describes the tokens of an activity feed pubsub message as Gson-readable subtypes of one sealed
 * base class. Each subtype pairs a payload in "token" with a "has_emphasis" flag. The payload is
 * text, an integer, a double, an emote or a user. The JSON "type" value matches the labels the
 * adapter factory registers for each subtype.
 */
package tv.twitch.android.shared.activityfeed.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class ActivityFeedPubSubToken {
    /**
     * Being lateinit, reading this before Gson has set it throws
     * UninitializedPropertyAccessException, so a token built directly in code has no type.
     */
    @SerializedName("type")
    lateinit var type: String

    @Keep
    data class EmoteToken(@SerializedName("token") val token: EmoteInfo, @SerializedName("has_emphasis") val hasEmphasis: Boolean) : ActivityFeedPubSubToken()

    @Keep
    data class IntegerToken(@SerializedName("token") val token: Int, @SerializedName("has_emphasis") val hasEmphasis: Boolean) : ActivityFeedPubSubToken()

    @Keep
    data class PercentToken(@SerializedName("token") val token: Double, @SerializedName("has_emphasis") val hasEmphasis: Boolean) : ActivityFeedPubSubToken()

    @Keep
    data class TextToken(@SerializedName("token") val token: String, @SerializedName("has_emphasis") val hasEmphasis: Boolean) : ActivityFeedPubSubToken()

    @Keep
    data class UserToken(@SerializedName("token") val token: UserInfo, @SerializedName("has_emphasis") val hasEmphasis: Boolean) : ActivityFeedPubSubToken()

    /**
     * EmoteInfo and UserInfo do not extend the base class; they are only payload shapes nested
     * inside EmoteToken and UserToken.
     */
    @Keep
    data class EmoteInfo(
        @SerializedName("id") val id: String
    )

    @Keep
    data class UserInfo(
        @SerializedName("id") val id: String,
        @SerializedName("display_name") val displayName: String
    )
}
