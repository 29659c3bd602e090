package tv.twitch.android.shared.chat.pub.model

import tv.twitch.chat.library.model.ChatMessageInfo

/**
 * Contains a chat reward gift notice with the essential information.
 *
 * @param chatMessage           The full chat message for this notice
 * @param triggerType           The reward gift trigger
 * @param triggerAmount         The trigger amount
 * @param usersSelectedCount    The number of users selected
 * @param totalRewardCount      The total number of rewards given out
 */
data class ChatRewardGiftNotice(
    val chatMessage: ChatMessageInfo,
    val triggerType: RewardGiftTriggerType,
    private val triggerAmount: Int,
    val usersSelectedCount: Int,
    val totalRewardCount: Int
)
