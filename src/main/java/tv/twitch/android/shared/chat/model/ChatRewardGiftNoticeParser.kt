/*
 * Turns a generic chat notice of the type that getMessageType reports into a reward gift event. It
 * reads a trigger type and three whole-number counts from the notice's message tags.
 */
package tv.twitch.android.shared.chat.model

import javax.inject.Inject

import tv.twitch.android.shared.chat.events.ChatGenericNoticeEventParser
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.ChatRewardGiftNotice
import tv.twitch.android.shared.chat.pub.model.RewardGiftTriggerType
import tv.twitch.chat.library.model.ChatGenericMessageNotice

class ChatRewardGiftNoticeParser @Inject constructor() : ChatGenericNoticeEventParser.ChatNoticeEventsParser {

    override fun getMessageType(): String {
        return "rewardgift"
    }

    override fun parseNotice(messageId: Int, notice: ChatGenericMessageNotice): ChatNoticeEvent? {
        val msgParams = notice.messageInfo.messageTags
        val messageInfo = notice.messageInfo

        val triggerTypeTag = msgParams["msg-param-trigger-type"]
        // When fromRawString yields null, parsing stops and no event is produced.
        val triggerType = RewardGiftTriggerType.fromRawString(triggerTypeTag) ?: return null

        // Each count must be present and parse as an Int. "3" passes, but "3.0" or a missing tag
        // makes the whole notice return null.
        val triggerAmount = msgParams["msg-param-trigger-amount"]?.toIntOrNull() ?: return null
        val totalCount = msgParams["msg-param-total-reward-count"]?.toIntOrNull() ?: return null
        val selectedCount = msgParams["msg-param-selected-count"]?.toIntOrNull() ?: return null

        // Arguments are positional, and the selected count comes before the total count, the
        // reverse of the order in which they were read.
        val rewardGiftNotice = ChatRewardGiftNotice(
            messageInfo,
            triggerType,
            triggerAmount,
            selectedCount,
            totalCount
        )

        return ChatNoticeEvent.RewardGiftNoticeEvent(messageId, rewardGiftNotice)
    }

    companion object
}
