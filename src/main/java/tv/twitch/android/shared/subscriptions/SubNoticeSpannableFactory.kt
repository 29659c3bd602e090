/*
 * Builds the localized chat text for subscription notices: new subs, resubs with cumulative and
 * streak months, single and multi-month gifts, mass gifts, and extensions. subNoticeSpannable is
 * the entry point for a raw ChatSubscriptionNotice. It branches on the notice type, sends gift and
 * mass-gift notices through GiftSubscriptionNoticeInfoParser and all other types through
 * SubscriptionNoticeInfoParser, then passes the parsed info to the public builders, which callers
 * may also invoke directly with info they have already parsed. Each builder picks a string or
 * plural resource by tier type, plan and sender count, fills it with display names, counts and
 * tier labels, and turns the HTML result into a Spannable. The only state held is the injected
 * Context and the two parsers.
 */
package tv.twitch.android.shared.subscriptions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

import javax.inject.Inject

import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.social.SubPlan
import tv.twitch.android.models.social.SubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.GiftSubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.MassGiftSubscriptionNoticeInfo
import tv.twitch.android.shared.subscriptions.models.TierType
import tv.twitch.android.shared.subscriptions.parsers.GiftSubscriptionNoticeInfoParser
import tv.twitch.android.shared.subscriptions.parsers.SubscriptionNoticeInfoParser
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.chat.library.model.ChatSubscriptionNotice
import tv.twitch.chat.library.model.ChatSubscriptionNoticeType

class SubNoticeSpannableFactory @Inject constructor(
    private val context: Context,
    private val subscriptionNoticeParser: SubscriptionNoticeInfoParser,
    private val giftSubNoticeParser: GiftSubscriptionNoticeInfoParser
) {
    /**
     * Returns null when the gift parser yields no info; otherwise the method reference resolves to
     * the public overload that takes a GiftSubscriptionNoticeInfo, so both paths share the same
     * month and sender-count branching.
     */
    private fun subGiftNoticeSpannable(
        userIdentifierString: String,
        subNotice: ChatSubscriptionNotice
    ): Spannable? = giftSubNoticeParser.parseGiftSubscriptionNoticeInfo(
        context,
        userIdentifierString,
        subNotice
    )?.let(::subGiftNoticeSpannable)

    /**
     * Adapts a raw notice to the public overload by converting its plan with toSubPlan and using
     * benefitEndMonth as the month number, so the null rules of that overload apply here too.
     */
    private fun subExtendNoticeSpannable(userIdentifierString: String, subNotice: ChatSubscriptionNotice) =
            subExtendNoticeSpannable(userIdentifierString, subNotice.plan.toSubPlan(), subNotice.benefitEndMonth)

    private fun subMassGiftNoticeSpannable(
        userIdentifierString: String,
        channelIdentifierString: String,
        subNotice: ChatSubscriptionNotice
    ): Spannable {
        // The result is used without a null check, so a mass-gift notice always produces a
        // Spannable, unlike the single-gift path.
        val massGiftNoticeInfo = giftSubNoticeParser.parseMassGiftSubscriptionNoticeInfo(
            context,
            userIdentifierString,
            channelIdentifierString,
            subNotice
        )
        return subMassGiftNoticeSpannable(userIdentifierString, channelIdentifierString, massGiftNoticeInfo)
    }

    /**
     * Null comes back in two cases: when the month number has no localized month name, which is
     * checked first so the tier lookup is skipped, and when the plan's tier type is not Tiered.
     */
    fun subExtendNoticeSpannable(userDisplayName: String, subPlan: SubPlan, monthNumber: Int): Spannable? {
        val monthString = DateUtil.monthNumberToLocalizedMonthName(monthNumber) ?: return null
        val tierType = GiftSubscriptionNoticeInfoParser.tierType(subPlan, context)
        // Only a tiered plan yields text, because the extend template needs a tier label; a
        // Tierless result falls through the safe cast and returns null.
        return (tierType as? TierType.Tiered)?.let {
            SpannableString(
                context.getString(
                    R.string.sub_extend_notice,
                    userDisplayName,
                    it.tierString,
                    monthString
                ).toHtmlSpanned()
            )
        }
    }

    fun subGiftNoticeSpannable(giftNotice: GiftSubscriptionNoticeInfo) : Spannable {
        // A gift of exactly one month, or a giftMonths value of zero or less, takes the
        // single-month wording; only two or more months use the multi-month plural templates.
        return if (giftNotice.giftMonths > 1) {
            subGiftMultiMonthText(giftNotice)
        } else {
            subGiftSingleMonthText(giftNotice)
        }
    }

    /**
     * Composes the text in two parts: the gift sentence, chosen by tier type and pluralized by
     * giftMonths, and an optional sender-count suffix appended after it. For example, giftMonths 3
     * with senderCount 2 yields the plural gift sentence for 3 months followed by a space and the
     * plural sender phrase for 2.
     */
    private fun subGiftMultiMonthText(giftNotice: GiftSubscriptionNoticeInfo) : Spannable {
        val notice = SpannableStringBuilder()

        // In the plural lookups, giftMonths appears twice: first as the quantity that selects the
        // plural form, then as a format argument shown in the text.
        val noticeString = when (giftNotice.tierType) {
            is TierType.Tierless -> context.resources.getQuantityString(
                R.plurals.sub_multi_month_gift_notice_tierless_html,
                giftNotice.giftMonths,
                giftNotice.userDisplayName,
                giftNotice.giftMonths,
                giftNotice.recipientDisplayName
            )
            is TierType.Tiered -> context.resources.getQuantityString(
                R.plurals.sub_multi_month_gift_notice_tiered_html,
                giftNotice.giftMonths,
                giftNotice.userDisplayName,
                giftNotice.giftMonths,
                giftNotice.tierType.tierString,
                giftNotice.recipientDisplayName
            )
        }.toHtmlSpanned()

        // The HTML is parsed before it is appended, so any spans from the markup carry over into
        // the builder.
        notice.append(noticeString)

        // A count of 0 adds no suffix, 1 uses the fixed first-gift string, and any other value
        // uses the plural resource with the count as its only argument.
        val senderString = when (giftNotice.senderCount) {
            0 -> null
            1 -> context.getString(R.string.sub_gift_sender_count_first)
            else -> {
                context.resources.getQuantityString(
                    R.plurals.sub_gift_sender_count_multiple,
                    giftNotice.senderCount,
                    giftNotice.senderCount
                )
            }
        }

        // The leading space separates the suffix from the gift sentence; with no suffix the
        // builder holds only the gift sentence.
        senderString?.let { notice.append(" $it") }

        // The builder is returned directly because SpannableStringBuilder already implements
        // Spannable.
        return notice
    }

    /**
     * Unlike the multi-month path, the sender count is built into the template itself rather than
     * appended. Exactly 1 uses a first-gift string, greater than 1 uses a plural pluralized by
     * senderCount, and 0 or any lower value uses the generic gift string.
     */
    private fun subGiftSingleMonthText(giftNotice: GiftSubscriptionNoticeInfo) : Spannable {
        val noticeHtml: String = when (giftNotice.tierType) {
            is TierType.Tierless -> {
                when {
                    giftNotice.senderCount == 1 -> {
                        context.getString(
                            R.string.sub_single_gift_first_notice_tierless_html,
                            giftNotice.userDisplayName,
                            giftNotice.recipientDisplayName
                        )
                    }
                    giftNotice.senderCount > 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_single_gift_multiple_notice_tierless_html,
                            giftNotice.senderCount,
                            giftNotice.userDisplayName,
                            giftNotice.recipientDisplayName,
                            giftNotice.senderCount
                        )
                    }
                    else -> {
                        context.getString(
                            R.string.sub_single_gift_notice_tierless_html,
                            giftNotice.userDisplayName,
                            giftNotice.recipientDisplayName
                        )
                    }
                }
            }
            is TierType.Tiered -> {
                // Matches the tierless branch case by case, except that each template takes the
                // tier label between the gifter and the recipient.
                when {
                    giftNotice.senderCount == 1 -> {
                        context.resources.getString(
                            R.string.sub_single_gift_first_notice_tiered_html,
                            giftNotice.userDisplayName,
                            giftNotice.tierType.tierString,
                            giftNotice.recipientDisplayName
                        )
                    }
                    giftNotice.senderCount > 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_single_gift_multiple_notice_tiered_html,
                            giftNotice.senderCount,
                            giftNotice.userDisplayName,
                            giftNotice.tierType.tierString,
                            giftNotice.recipientDisplayName,
                            giftNotice.senderCount
                        )
                    }
                    else -> {
                        context.getString(
                            R.string.sub_single_gift_notice_tiered_html,
                            giftNotice.userDisplayName,
                            giftNotice.tierType.tierString,
                            giftNotice.recipientDisplayName
                        )
                    }
                }
            }
        }
        // The HTML string is parsed once here, after the branch has chosen it, and then wrapped in
        // a SpannableString.
        return SpannableString(noticeHtml.toHtmlSpanned())
    }

    /**
     * Takes the display names separately from the parsed info, so callers can pass names other
     * than those the parser saw. massGiftCount selects the plural form in every branch, while
     * senderCount only chooses the template. For example, massGiftCount 5 with senderCount 3 uses
     * the multiple-sender template, with 5 as the quantity and 3 as the last format argument.
     */
    fun subMassGiftNoticeSpannable(
        userDisplayName: String,
        channelDisplayName: String,
        giftNotice: MassGiftSubscriptionNoticeInfo
    ) : Spannable{
        val noticeHtml = when (giftNotice.tierType) {
            is TierType.Tierless -> {
                when {
                    giftNotice.senderCount == 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_first_notice_tierless_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            channelDisplayName
                        )
                    }
                    giftNotice.senderCount > 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_multiple_notice_tierless_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            channelDisplayName,
                            giftNotice.senderCount
                        )
                    }
                    else -> {
                        // The generic template covers a senderCount of 0 or below; it shows no
                        // sender count.
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_generic_notice_tierless_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            channelDisplayName
                        )
                    }
                }
            }
            is TierType.Tiered -> {
                when {
                    giftNotice.senderCount == 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_first_notice_tiered_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            giftNotice.tierType.tierString,
                            channelDisplayName
                        )
                    }
                    giftNotice.senderCount > 1 -> {
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_multiple_notice_tiered_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            giftNotice.tierType.tierString,
                            channelDisplayName,
                            giftNotice.senderCount
                        )
                    }
                    else -> {
                        // The tiered templates take the tier label after the gift count and before
                        // the channel name, so each resource must list its arguments in that
                        // order.
                        context.resources.getQuantityString(
                            R.plurals.sub_mass_gift_generic_notice_tiered_html,
                            giftNotice.massGiftCount,
                            userDisplayName,
                            giftNotice.massGiftCount,
                            giftNotice.tierType.tierString,
                            channelDisplayName
                        )
                    }
                }
            }
        }
        return SpannableString(noticeHtml.toHtmlSpanned())
    }

    /**
     * Format subscription notice information with channel name, tier, and streak.
     *
     * @return Formatted Spannable
     */
    fun subNoticeSpannable(
        channelDisplayName: String,
        userDisplayName: String,
        subNotice: ChatSubscriptionNotice
    ): Spannable? {
        // Only the three gift and extend types get dedicated handling; every other notice type is
        // parsed into SubscriptionNoticeInfo and treated as a purchase or resub. The result can be
        // null only on the single-gift and extend paths.
        return when (subNotice.noticeType) {
            ChatSubscriptionNoticeType.SubGift -> subGiftNoticeSpannable(userDisplayName, subNotice)
            ChatSubscriptionNoticeType.SubMassGift ->
                subMassGiftNoticeSpannable(userDisplayName, channelDisplayName, subNotice)
            ChatSubscriptionNoticeType.ExtendSub -> subExtendNoticeSpannable(userDisplayName, subNotice)
            else ->
                subscriptionNoticeParser.toSubscriptionNoticeInfo(subNotice).let { subNoticeInfo ->
                    subPurchaseAndResubNoticeSpannable(userDisplayName, subNoticeInfo)
                }
        }
    }

    fun subPurchaseAndResubNoticeSpannable(
        userDisplayName: String,
        subNoticeInfo: SubscriptionNoticeInfo
    ): Spannable {
        // Computed once before the branching. It is empty for Prime and for unrecognized plans,
        // whose templates never use it.
        val tierString = tierString(subNoticeInfo.plan)
        // Each branch yields a plain HTML string; the whole when expression is parsed once and
        // wrapped as a SpannableString at the end.
        return when (subNoticeInfo) {
            is SubscriptionNoticeInfo.StreakAndCumulativeSubNoticeInfo -> {
                // The streak phrase is pluralized on its own and then passed as a format argument
                // into the cumulative sentence. For example, 12 cumulative months with a 3-month
                // streak selects the 12-month form of the outer plural and fills in the 3-month
                // streak phrase.
                val streakMonthCountString = context.resources.getQuantityString(
                    R.plurals.sub_notice_streak,
                    subNoticeInfo.subStreakMonthCount,
                    subNoticeInfo.subStreakMonthCount
                )
                // Prime has its own wording with no tier label, the three numbered tiers share the
                // tiered template, and any other plan value falls to the tierless template.
                when (subNoticeInfo.plan) {
                    SubPlan.Prime -> context.resources.getQuantityString(
                        R.plurals.sub_prime_cumulative_streak_notice_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        subNoticeInfo.subCumulativeMonthCount,
                        streakMonthCountString
                    )
                    SubPlan.Tier1000,
                    SubPlan.Tier2000,
                    SubPlan.Tier3000 -> context.resources.getQuantityString(
                        R.plurals.sub_purchase_cumulative_streak_notice_tiered_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        tierString,
                        subNoticeInfo.subCumulativeMonthCount,
                        streakMonthCountString
                    )
                    else -> context.resources.getQuantityString(
                        R.plurals.sub_purchase_cumulative_streak_notice_tierless_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        subNoticeInfo.subCumulativeMonthCount,
                        streakMonthCountString
                    )
                }
            }
            is SubscriptionNoticeInfo.CumulativeSubNoticeInfo -> {
                when (subNoticeInfo.plan) {
                    SubPlan.Prime -> context.resources.getQuantityString(
                        R.plurals.sub_prime_cumulative_notice_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        subNoticeInfo.subCumulativeMonthCount
                    )
                    SubPlan.Tier1000,
                    SubPlan.Tier2000,
                    SubPlan.Tier3000 -> context.resources.getQuantityString(
                        R.plurals.sub_purchase_cumulative_notice_tiered_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        tierString,
                        subNoticeInfo.subCumulativeMonthCount
                    )
                    else -> context.resources.getQuantityString(
                        R.plurals.sub_purchase_cumulative_notice_tierless_html,
                        subNoticeInfo.subCumulativeMonthCount,
                        userDisplayName,
                        subNoticeInfo.subCumulativeMonthCount
                    )
                }
            }
            is SubscriptionNoticeInfo.NoTenureSubNoticeInfo -> {
                // With no tenure there is no count to pluralize, so plain getString lookups are
                // enough.
                when (subNoticeInfo.plan) {
                    SubPlan.Prime -> context.resources.getString(
                        R.string.sub_prime_first_notice_html,
                        userDisplayName
                    )
                    SubPlan.Tier1000,
                    SubPlan.Tier2000,
                    SubPlan.Tier3000 -> context.getString(
                        R.string.sub_purchase_first_notice_tiered_html,
                        userDisplayName,
                        tierString
                    )
                    else -> context.getString(
                        R.string.sub_purchase_first_notice_tierless_html,
                        userDisplayName
                    )
                }
            }
        }.toHtmlSpanned().let(::SpannableString)
    }

    /**
     * Maps only the three numbered tiers to localized labels; null or any other plan gives an
     * empty string.
     */
    private fun tierString(subPlan: SubPlan?): String = when (subPlan) {
        SubPlan.Tier1000 -> context.getString(R.string.tier_1)
        SubPlan.Tier2000 -> context.getString(R.string.tier_2)
        SubPlan.Tier3000 -> context.getString(R.string.tier_3)
        else -> ""
    }
}
