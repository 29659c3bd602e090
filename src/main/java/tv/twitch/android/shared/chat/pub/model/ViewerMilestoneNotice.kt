/*
 * Immutable value for one watch-streak milestone notice; names, point bonus and message info may
 * each be null.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.chat.library.model.ChatMessageInfo

data class ViewerMilestoneNotice(
    val messageId: String,
    val userId: String,
    val username: String?,
    val userDisplayName: String?,
    val watchStreakValue: Int,
    val communityPointBonusAmount: Int?,
    val chatMessageInfo: ChatMessageInfo?,
)
