/*
 * Carries a story-publish pub-sub message that Gson maps onto a story id and a status; @Keep stops
 * code shrinking from removing or renaming what Gson reads by reflection.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatorBriefsStoryPublishPubSubResponse(
    @SerializedName("story_id")
    val id: String,
    @SerializedName("status") val status: PublishStatus
) {
    enum class PublishStatus {
        @SerializedName("PUBLISH_STATUS_PENDING")
        PENDING,

        @SerializedName("PUBLISH_STATUS_PUBLISHED")
        PUBLISHED,

        @SerializedName("PUBLISH_STATUS_ERRORED")
        ERROR,

        @SerializedName("PUBLISH_STATUS_UNKOWN")
        UNKOWN,
    }
}
