/*
 * Full feed item: the shared type, timestamp and category, plus an optional user and four optional
 * ActivityFeedToken lists for title, content, content body and user content.
 */
package tv.twitch.android.shared.activityfeed.pub.data

data class ActivityFeedV2ItemModel(
    override val timestamp: Long,
    override val type: ActivityFeedEventType,
    override val filterCategoryId: String,
    val user: ActivityFeedUserInfo?,
    val titleTokens: List<ActivityFeedToken>?,
    val contentTokens: List<ActivityFeedToken>?,
    val contentBodyTokens: List<ActivityFeedToken>?,
    val userContentTokens: List<ActivityFeedToken>?
) : ActivityFeedItemModel
