/*
 * Builds the recycler item for a cheering purchase notice in chat. createCheeringMessageItem
 * resolves the display name and accent color, then hands off to two helpers: one for the system
 * text and one for the notice style. Ordinary notices get a plain formatted string, and
 * highlighted notices get an annotated, styled one. In both cases the formatted price is wrapped
 * in a pill span. The highlight flag also chooses between the special and generic notice configs.
 */
package tv.twitch.android.shared.chat.messagefactory.util

import android.content.ContextWrapper
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.primitives.PillSize
import tv.twitch.android.core.ui.kit.primitives.PillType
import tv.twitch.android.shared.chat.messagefactory.PillSpan
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeConfig
import tv.twitch.android.shared.chat.messagefactory.adapteritem.UserNoticeRecyclerItem
import tv.twitch.android.shared.chat.pub.model.CheeringExplicitPurchaseNotice
import tv.twitch.android.shared.currency.CurrencyDisplayHelper
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class CheeringNoticeChatMessageFactory @Inject constructor(
    private val context: ContextWrapper,
) {
    private val annotationSpanHelper = AnnotationSpanHelper(
        context
    )
    private val currencyDisplayHelper = CurrencyDisplayHelper()

    /**
     * Formats the amount using the notice's exponent as minor-unit digits and its currency code.
     * It then inserts the amount with the name into the generic or highlighted string and marks
     * the price with a pill.
     */
    private fun createSystemMessageSpan(
        chatMessageCheering: CheeringExplicitPurchaseNotice,
        primaryColor: Int,
        username: String
    ): Spanned {
        val formattedPriceWithSymbol = currencyDisplayHelper.getFormattedPriceWithSymbol(
            chatMessageCheering.amount,
            minorUnitDigits = chatMessageCheering.exponent,
            currencyCode = chatMessageCheering.currencyCode
        )
        return if (!chatMessageCheering.isHighlighted) {
            val string = context.resources.getString(
                StringsR.string.chat_user_notice_cheering_generic,
                username,
                formattedPriceWithSymbol
            )
            SpannableString(string)
        } else {
            // The map keys select which annotated parts of the highlighted string get styled: the
            // name in bold accent color and the cheered part in bold.
            val args = mapOf(
                "username" to AnnotationSpanArgType.ForegroundColorBold(primaryColor),
                "cheered" to AnnotationSpanArgType.Bold
            )
            annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.chat_user_notice_cheering_highlighted,
                args,
                username,
                formattedPriceWithSymbol
            )
        }.apply {
            // Unknown pill type names fall back to the alert style
            val pillType = PillType.values().firstOrNull {
                // Matching ignores case, so a pill type of "alert" selects ALERT.
                it.name.equals(chatMessageCheering.pillType, true)
            } ?: PillType.ALERT
            // The pill covers the first occurrence of the price text. For example, a
            // seven-character price found at index 12 spans 12 to 19.
            val purchaseAmountStartIndex = this.indexOf(formattedPriceWithSymbol)
            // Inclusive-exclusive means text inserted at the price start joins the pill, while
            // text added after it does not.
            this.setSpan(
                PillSpan(context, pillType, PillSize.MEDIUM),
                purchaseAmountStartIndex,
                purchaseAmountStartIndex + formattedPriceWithSymbol.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
    }

    /**
     * Highlighted notices get the special style with the coin icon and accent color, and other
     * notices get the generic style. Both keep the emote id.
     */
    private fun createUserNoticeConfigForCheeringNotice(
        shouldShowGiftAnimation: Boolean,
        emoteId: String?,
        primaryColor: Int,
    ): UserNoticeConfig {
        return if (shouldShowGiftAnimation) {
            UserNoticeConfig.SpecialNotice(
                creatorColor = primaryColor,
                noticeIconId = R.drawable.ic_coin,
                emoteIconId = emoteId
            )
        } else {
            UserNoticeConfig.GenericNotice(
                emoteIconId = emoteId,
            )
        }
    }

    fun createCheeringMessageItem(
        notice: CheeringExplicitPurchaseNotice,
        primaryColor: Int?,
        attributedMessage: Spanned,
    ): UserNoticeRecyclerItem {
        val username = DisplayNameFormatter.internationalizedDisplayName(
            context,
            notice.chatMessageInfo.userInfo.displayName,
            notice.chatMessageInfo.userInfo.userName
        )
        // A null color falls back to the theme's special notice accent, which is used for both the
        // name styling and the special config.
        val accentColor = primaryColor ?: ResourcesCompat.getColor(
            context.resources,
            R.color.special_user_notice_accent,
            context.theme
        )

        val systemMessage = createSystemMessageSpan(notice, accentColor, username)
        val userNoticeConfig = createUserNoticeConfigForCheeringNotice(
            notice.isHighlighted,
            notice.emoteId,
            accentColor
        )
        return UserNoticeRecyclerItem(
            notice.chatMessageInfo.userInfo.userId,
            notice.chatMessageInfo.timestamp,
            attributedMessage,
            userNoticeConfig,
            systemMessage,
        )
    }
}
