/*
 * Turns a generic chat notice into a viewer milestone event, but only for watch-streak notices
 * that carry an integer value. getMessageType reports the type string "viewermilestone".
 * parseNotice copies the sender and the tag values into a ViewerMilestoneNotice wrapped in a
 * ChatNoticeEvent.
 */
package tv.twitch.android.shared.chat.model

import javax.inject.Inject
import tv.twitch.android.shared.chat.events.ChatGenericNoticeEventParser
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.ViewerMilestoneNotice
import tv.twitch.chat.library.model.ChatGenericMessageNotice

class ViewerMilestoneNoticeParser @Inject constructor() : ChatGenericNoticeEventParser.ChatNoticeEventsParser {
    override fun getMessageType() = "viewermilestone"

    /**
     * Returns null when the category tag isn't "watch-streak", or when msg-param-value is missing
     * or not an integer. The community point reward is optional and stays null if it is absent or
     * can't be parsed.
     */
    override fun parseNotice(eventId: Int, notice: ChatGenericMessageNotice): ChatNoticeEvent? {
        return notice.takeIf {
            it.messageInfo.messageTags["msg-param-category"] == "watch-streak"
        }?.let {
            val milestoneValue = it.messageInfo.messageTags["msg-param-value"]?.toIntOrNull()
                ?: return null
            val copoReward = it.messageInfo.messageTags["msg-param-copoReward"]?.toIntOrNull()
            ChatNoticeEvent.ViewerMilestoneNoticeEvent(
                channelId = eventId,
                notice = ViewerMilestoneNotice(
                    messageId = it.messageId,
                    userId = it.messageInfo.userInfo.userId.toString(),
                    username = it.messageInfo.userInfo.userName,
                    userDisplayName = it.messageInfo.userInfo.displayName,
                    watchStreakValue = milestoneValue,
                    communityPointBonusAmount = copoReward,
                    chatMessageInfo = it.messageInfo
                )
            )
        }
    }
}
