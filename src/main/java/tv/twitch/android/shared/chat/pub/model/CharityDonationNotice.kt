package tv.twitch.android.shared.chat.pub.model

import tv.twitch.chat.library.model.ChatMessageInfo

/**
 * Contains a charity donation notice with the essential charity information.
 *
 * @param chatMessage           The full chat message for this notice
 * @param charityName           The charity name
 * @param amount                The amount that the user donated to the charity
 * @param currencyCode          The currency code for the donation amount
 */
data class CharityDonationNotice(
    val chatMessage: ChatMessageInfo,
    val charityName: String,
    val amount: Int,
    val currencyCode: String
)
