/*
 * Describes one reward entry as Gson maps it from JSON, binding snake_case keys to Kotlin
 * properties; type, token, badge and image may be absent and come back null.
 */
package tv.twitch.android.shared.hypetrain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.chat.pub.model.HypeTrainRewardType

@Keep
data class HypeTrainRewardMessage(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "type") val type: HypeTrainRewardType?,
    @SerializedName(value = "group_id") val groupId: String,
    @SerializedName(value = "token") val token: String?,
    @SerializedName(value = "badge_id") val badgeId: String?,
    @SerializedName(value = "image_url") val imageUrl: String?
)
