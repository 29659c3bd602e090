package tv.twitch.chat.library.model

/**
 * A subscription notice (USERNOTICE): the subscriber's own message and the system text, with the
 * counts that apply to its type (gift counts for gifts, end month for extensions).
 */
data class ChatSubscriptionNotice(
    val userMessage: ChatMessageInfo,
    val systemMessage: String,
    val streakMonths: Int,
    val cumulativeMonths: Int,
    val senderCount: Int = 0,
    val massGiftCount: Int = 0,
    val benefitEndMonth: Int = 0,
    val noticeType: ChatSubscriptionNoticeType,
    val plan: ChatSubscriptionNoticePlan,
    val recipient: ChatSubscriptionNoticeRecipient? = null,
    val planName: String,
    val id: String,
    val shouldShareStreak: Boolean
)
