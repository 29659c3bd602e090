/*
 * Pairs the current badge with an optional next badge and an integer progress percentage.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import tv.twitch.android.models.chat.BadgeModel

data class SubscriberBadgeProgressModel(
    val currentBadge: BadgeModel,
    val nextBadge: BadgeModel?,
    val progressPercentage: Int
)
