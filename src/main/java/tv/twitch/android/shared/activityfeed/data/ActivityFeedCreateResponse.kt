/*
 * Holds one activity feed event as Gson reads it from JSON, with each property bound to its JSON
 * field name through SerializedName.
 */
package tv.twitch.android.shared.activityfeed.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing this class and its fields, which Gson's
 * reflection-based mapping by field name relies on.
 */
@Keep
data class ActivityFeedCreateResponse(
        @SerializedName("id") val id: String,
        @SerializedName("type") val eventType: String,
        @SerializedName("timestamp") val timestamp: String,
        @SerializedName("filter_category_id") val filterCategoryId: String,
        @SerializedName("source_user_id") val sourceUserId: String?,
        @SerializedName("title") val titleMap: Map<String, List<ActivityFeedPubSubToken>>?,
        @SerializedName("content") val contentMap: Map<String, List<ActivityFeedPubSubToken>>?,
        @SerializedName("content_body")
        val contentBodyMap: Map<String, List<ActivityFeedPubSubToken>>?,
        @SerializedName("user_content") val userContent: List<ActivityFeedPubSubToken>?
)
