/*
 * Converts raw activity feed items into `ActivityFeedModel` display models. It takes the icon and
 * tint from the item type and turns each token list into styled text with
 * `ActivityFeedTokenParser`. The one injected configuration is attached to every model it builds.
 */
package tv.twitch.android.shared.activityfeed.ui

import javax.inject.Inject

import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedItemModel
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedV2ItemModel

class ActivityFeedModelFactory @Inject constructor(
    private val activityFeedTokenParser: ActivityFeedTokenParser,
    private val activityFeedConfiguration: ActivityFeedConfiguration
) {

    fun parseActivityFeedItemModel(model: ActivityFeedItemModel): ActivityFeedModel {
        // Only `ActivityFeedV2ItemModel` is accepted. Any other subtype throws
        // `IllegalArgumentException`, which reaches the adapter binder's add and set calls.
        return when (model) {
            is ActivityFeedV2ItemModel -> parseActivityFeedV2ItemModel(model)
            else -> throw IllegalArgumentException("Unsupported ActivityFeedItemModel type.")
        }
    }

    private fun parseActivityFeedV2ItemModel(
        model: ActivityFeedV2ItemModel
    ): ActivityFeedModel {
        // Each of the four token lists is parsed separately. A null list gives a null field rather
        // than empty text, so a row may have a title but no description or comment.
        return ActivityFeedModel(
            timestamp = model.timestamp,
            iconResId = model.type.getIconResId(),
            iconTintResId = model.type.getTintResId(),
            title = model.titleTokens?.let { activityFeedTokenParser.parseActivityFeedTextFragments(it) },
            userInfo = model.user,
            description = model.contentTokens?.let { activityFeedTokenParser.parseActivityFeedTextFragments(it) },
            contentBody = model.contentBodyTokens?.let { activityFeedTokenParser.parseActivityFeedTextFragments(it) },
            comment = model.userContentTokens?.let { activityFeedTokenParser.parseActivityFeedTextFragments(it) },
            activityFeedConfiguration = activityFeedConfiguration
        )
    }
}
