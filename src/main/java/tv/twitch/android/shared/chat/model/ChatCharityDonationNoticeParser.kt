/*
 * Turns a generic chat notice of the type that getMessageType reports into a charity donation
 * event. It reads the charity name, amount and currency from the notice's message tags and keeps
 * the whole message info alongside them.
 */
package tv.twitch.android.shared.chat.model

import javax.inject.Inject

import tv.twitch.android.shared.chat.events.ChatGenericNoticeEventParser
import tv.twitch.android.shared.chat.pub.events.ChatNoticeEvent
import tv.twitch.android.shared.chat.pub.model.CharityDonationNotice
import tv.twitch.chat.library.model.ChatGenericMessageNotice

class ChatCharityDonationNoticeParser @Inject constructor() : ChatGenericNoticeEventParser.ChatNoticeEventsParser {

    override fun getMessageType(): String {
        return "charitydonation"
    }

    /**
     * Returns null, so no event is made, if any of the three tags is missing or the amount is not
     * a whole number.
     */
    override fun parseNotice(messageId: Int, notice: ChatGenericMessageNotice): ChatNoticeEvent? {
        val msgParams = notice.messageInfo.messageTags
        val messageInfo = notice.messageInfo
        val charityName = msgParams["msg-param-charity-name"] ?: return null
        // toIntOrNull rejects decimals, so an amount tag of "12.50" yields null, while "500"
        // yields 500.
        val donationAmount = msgParams["msg-param-donation-amount"]?.toIntOrNull() ?: return null
        val donationCurrency = msgParams["msg-param-donation-currency"] ?: return null
        val charityDonationNotice =
            CharityDonationNotice(messageInfo, charityName, donationAmount, donationCurrency)
        return ChatNoticeEvent.CharityDonationChatNoticeEvent(messageId, charityDonationNotice)
    }

    companion object
}
