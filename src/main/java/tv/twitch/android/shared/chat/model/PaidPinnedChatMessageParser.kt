/*
 * Builds paid pinned chat models from a ChatMessageInfo's sender and tags, in two forms: one wraps
 * a new ChatMessageModel, and the other wraps an existing LiveChatMessage. Both overloads share
 * getDisplayAmount, which turns the amount, currency and exponent tags into a formatted price.
 * Both also read the level tag and the system-message tag the same way.
 */
package tv.twitch.android.shared.chat.model

import javax.inject.Inject
import tv.twitch.android.shared.chat.messagefactory.ChatMessageSpanGroup
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.messages.refactor.data.ChatMessage
import tv.twitch.android.shared.chat.network.pinnedchat.model.PaidPinnedChatLevel
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.chat.library.model.ChatMessageInfo

class PaidPinnedChatMessageParser @Inject constructor(
    private val currencyDisplayHelper: CurrencyDisplayHelper
) {

    fun parseMessage(
        messageInfo: ChatMessageInfo,
        messageId: String?,
        messageSpanGroup: ChatMessageSpanGroup
    ): PaidPinnedChatMessageModel {
        // The timestamp comes from messageInfo, while the id and the spans come from the caller.
        // The last argument is false only when the system-message tag is exactly "1"; a missing
        // tag or any other value gives true.
        return PaidPinnedChatMessageModel(
            ChatMessageUser(
                messageInfo.userInfo.userId,
                messageInfo.userInfo.userName,
                messageInfo.userInfo.displayName
            ),
            ChatMessageModel(
                timeStampSeconds = messageInfo.timestamp,
                messageId = messageId,
                messageSpanGroup = messageSpanGroup
            ),
            getDisplayAmount(messageInfo.messageTags),
            PaidPinnedChatLevel[messageInfo.messageTags[TAG_PAID_PINNED_CHAT_LEVEL]],
            messageInfo.messageTags[TAG_PAID_PINNED_CHAT_IS_SYSTEM_MESSAGE] != "1"
        )
    }

    fun parseMessage(
        messageInfo: ChatMessageInfo,
        message: ChatMessage.LiveChatMessage
    ): ChatMessage.PaidChatMessage {
        // The user is built from messageInfo, not taken from the wrapped LiveChatMessage, and the
        // tag rules match the first overload.
        return ChatMessage.PaidChatMessage(
            ChatMessageUser(
                messageInfo.userInfo.userId,
                messageInfo.userInfo.userName,
                messageInfo.userInfo.displayName
            ),
            message,
            getDisplayAmount(messageInfo.messageTags),
            PaidPinnedChatLevel[messageInfo.messageTags[TAG_PAID_PINNED_CHAT_LEVEL]],
            messageInfo.messageTags[TAG_PAID_PINNED_CHAT_IS_SYSTEM_MESSAGE] != "1"
        )
    }

    private fun getDisplayAmount(messageTags: Map<String, String?>): String? {
        // A non-integer amount such as "5.00" makes toIntOrNull return null, so no display amount
        // is produced.
        val amount = messageTags[TAG_PAID_PINNED_CHAT_AMOUNT]?.toIntOrNull()
        val currency = messageTags[TAG_PAID_PINNED_CHAT_CURRENCY]
        // A missing or non-numeric exponent does not block formatting; it is passed on as null.
        val exponent = messageTags[TAG_PAID_PINNED_CHAT_EXPONENT]?.toIntOrNull()
        // Example: amount "500", currency "USD" and exponent "2" call the helper with 500, true, 2
        // and "USD". Without the currency tag, the result is null.
        return if (amount != null && currency != null) {
            currencyDisplayHelper.getFormattedPriceWithSymbol(amount, true, exponent, currency)
        } else {
            null
        }
    }

    /**
     * These tag keys are looked up exactly as written in messageTags, so they must match the keys
     * on incoming messages.
     */
    companion object {
        private const val TAG_PAID_PINNED_CHAT_AMOUNT = "pinned-chat-paid-amount"
        private const val TAG_PAID_PINNED_CHAT_CURRENCY = "pinned-chat-paid-currency"
        private const val TAG_PAID_PINNED_CHAT_EXPONENT = "pinned-chat-paid-exponent"
        private const val TAG_PAID_PINNED_CHAT_IS_SYSTEM_MESSAGE = "pinned-chat-paid-is-system-message"
        private const val TAG_PAID_PINNED_CHAT_LEVEL = "pinned-chat-paid-level"
    }
}
