/*
 * Holds a cheering purchase notice: chat message, amount with currency and exponent, emote id,
 * highlight flag and pill type.
 */
package tv.twitch.android.shared.chat.pub.model

import tv.twitch.chat.library.model.ChatMessageInfo

data class CheeringExplicitPurchaseNotice(
    val chatMessageInfo: ChatMessageInfo,
    val amount: Int,
    val currencyCode: String,
    val exponent: Int,
    val emoteId: String,
    val isHighlighted: Boolean,
    val pillType: String
)
