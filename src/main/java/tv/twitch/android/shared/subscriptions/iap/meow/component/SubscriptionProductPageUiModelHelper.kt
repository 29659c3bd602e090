/*
 * Builds the UI models for a subscription product page from the product data, its subscription
 * status, benefits, emotes and badge bitmaps. createSubProductPageUiModel branches on the status.
 * A not-subscribed page gets a Prime section, a benefits section and a list of purchasable SKUs. A
 * subscribed page gets the benefits plus an overview with tenure, anniversary and badge-progress
 * text. The update methods take a finished page model and return a copy with badge bitmaps or the
 * emote grid replaced, so they can run after the first build; localized text comes from the
 * injected Context, and SKU popularity from an experiment value.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import javax.inject.Inject
import kotlin.math.ceil
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.commerce.Interval
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.meow.helpers.BitmapResult
import tv.twitch.android.shared.subscriptions.helpers.SubscriptionConfigHelper
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.overview.SubscribedOverviewSectionUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubBenefitsSectionUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit.AdFree
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit.Badge
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit.Emotes
import tv.twitch.android.shared.subscriptions.iap.meow.component.details.page.benefits.SubscriptionBenefit.Intro
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.list.SubSkuUiModel
import tv.twitch.android.shared.subscriptions.iap.meow.component.subs.prime.PrimeSectionUiModel
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus.NotSubscribed
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndAvailable
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus.NotSubscribed.PrimeConnectedAndUsed
import tv.twitch.android.shared.subscriptions.models.ProductSubscriptionStatus.Subscribed
import tv.twitch.android.shared.subscriptions.models.SubscriptionProductViewModel
import tv.twitch.android.shared.subscriptions.pager.SubscriptionPagerPresenter
import tv.twitch.android.shared.subscriptions.pub.models.GoogleOfferModel
import tv.twitch.android.shared.subscriptions.pub.models.Offer
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.util.NumberFormatUtil

/**
 * Holds no mutable state of its own; every builder reads only its arguments and the injected
 * helpers, and returns new model objects.
 */
class SubscriptionProductPageUiModelHelper @Inject constructor(
    private val context: Context,
    private val subscriptionConfigHelper: SubscriptionConfigHelper,
    private val subscriptionProductStatusUiHelper: SubscriptionProductStatusUiHelper,
    private val experimentHelper: ExperimentHelperImpl,
) {
    /**
     * The status picks the page subtype. In the not-subscribed branch isPrimeSelected serves two
     * roles: it is the isPrimeAvailable flag of the Prime section and the isGift flag of the SKU
     * builder. The benefits are always built with isGift false here.
     */
    fun createSubProductPageUiModel(
        creatorColor: Color,
        oldBenefitsList: List<SubscriptionBenefit>?,
        productTierBenefitBitmapProgressModel: BitmapResult?,
        emoteUiModelList: List<ChannelEmoteUiModel>,
        product: SubscriptionProductViewModel,
        productSubscriptionStatus: ProductSubscriptionStatus,
        isPrimeSelected: Boolean,
        offerSkuBeingPurchased: String?,
        viewStyle: SubscriptionPagerPresenter.ViewStyle
    ): SubscriptionProductPageUiModel {
        return when (productSubscriptionStatus) {
            is NotSubscribed -> {
                SubscriptionProductPageUiModel.NotSubscribedPageUiModel(
                    primeSection = createSubscribeWithPrimeSectionUiModel(
                        productSubscriptionStatus,
                        isPrimeSelected
                    ),
                    subBenefitsSectionUiModel = createSubBenefitsSectionUiModel(
                        creatorColor,
                        oldBenefitsList,
                        emoteUiModelList,
                        product.model,
                        viewStyle,
                        isGift = false
                    ),
                    subSkus = createSubSkuUiModels(
                        product,
                        productSubscriptionStatus is PrimeConnectedAndAvailable,
                        isPrimeSelected,
                        currentSubscriptionSku = offerSkuBeingPurchased
                    ),
                )
            }
            is Subscribed -> {
                SubscriptionProductPageUiModel.SubscribedPageUiModel(
                    subBenefitsSectionUiModel = SubBenefitsSectionUiModel(
                        creatorColor,
                        oldBenefitsList?.takeIf { it.isNotEmpty() }
                            ?: createSubBenefitsList(
                                product.model.channelDisplayName,
                                emoteUiModelList,
                                viewStyle,
                                product.model.hasAdFree,
                                isGift = false
                            ),
                    ),
                    subscribedOverviewSection = createSubscribedOverviewSectionUiModel(
                        product,
                        productSubscriptionStatus,
                        productTierBenefitBitmapProgressModel
                    )
                )
            }
        }
    }

    /**
     * Only the subscribed page has an overview section that carries a badge bitmap. Any other page
     * model is returned as the same instance, unchanged.
     */
    fun updateSubscribedBadgeAssets(
        subscriptionProductPageUiModel: SubscriptionProductPageUiModel,
        bitmapResult: BitmapResult?
    ): SubscriptionProductPageUiModel {
        return when (subscriptionProductPageUiModel) {
            is SubscriptionProductPageUiModel.SubscribedPageUiModel -> {
                subscriptionProductPageUiModel.copy(
                    subscribedOverviewSection = subscriptionProductPageUiModel.subscribedOverviewSection.copy(
                        subBadgeBitmapProgressModel = bitmapResult
                    )
                )
            }
            else -> subscriptionProductPageUiModel
        }
    }

    /**
     * Only the grid configuration of Emotes entries is recomputed for the new view style; the
     * other entries and the creator color are carried over. If the list has no Emotes entry, for
     * example because it was built from an empty emote list, the benefits stay the same apart from
     * being wrapped in a new section object.
     */
    fun updateViewStyle(
        subscriptionProductPageUiModel: SubscriptionProductPageUiModel,
        emoteList: List<ChannelEmoteUiModel>,
        viewStyle: SubscriptionPagerPresenter.ViewStyle,
    ): SubscriptionProductPageUiModel {
        val updatedSubBenefitList = subscriptionProductPageUiModel.subBenefitsSectionUiModel.subBenefitsList.map {
            // This when is exhaustive over the benefit subtypes, so any new SubscriptionBenefit
            // subtype must be handled here.
            when (it) {
                is Badge,
                is AdFree,
                is Intro -> it
                is Emotes -> it.copy(emoteGridConfig = getEmoteGridConfig(context, emoteList, viewStyle))
            }
        }
        return subscriptionProductPageUiModel.copy(
            subBenefitsSectionUiModel = SubBenefitsSectionUiModel(
                creatorColor = subscriptionProductPageUiModel.subBenefitsSectionUiModel.creatorColor,
                subBenefitsList = updatedSubBenefitList,
            ),
        )
    }

    fun getBadgeBitmaps(
        subscriptionProductPageUiModel: SubscriptionProductPageUiModel
    ): List<Bitmap>? = getBadgeBitmaps(subscriptionProductPageUiModel.subBenefitsSectionUiModel)

    /**
     * Uses the first Badge entry only. It returns null when there is no Badge, or when that Badge
     * has no bitmap result. Lists built by createSubBenefitsList start with a null result, so this
     * stays null until a result is set elsewhere.
     */
    fun getBadgeBitmaps(
        subBenefitsSectionUiModel: SubBenefitsSectionUiModel
    ): List<Bitmap>? = subBenefitsSectionUiModel.subBenefitsList
        .filterIsInstance<Badge>().firstOrNull()?.badgeBitmapResult?.bitmaps

    /**
     * Models the Prime offer as a one-month SKU with an empty price, shown as free with Prime. It
     * is enabled only when isGift is true.
     */
    private fun createPrimeOnlySkuUiModel(
        prime: Offer.Subscription,
        isGift: Boolean,
        currentSubscriptionSku: String?
    ) = SubSkuUiModel(
        sku = prime.sku,
        displayedPrice = "",
        intervalPeriod = 1,
        isFreeWithPrimeDisplayed = true,
        isEnabled = isGift,
        isPopular = false,
        isBeingPurchased = prime.sku == currentSubscriptionSku,
    )

    /**
     * Entries are added in a fixed order: Intro, Badge, then Emotes only for a non-empty emote
     * list, then AdFree only when hasAdFree is true. With no emotes and no ad-free, the list has
     * two entries. All bitmap results start as null.
     */
    private fun createSubBenefitsList(
        channelName: String?,
        emoteList: List<ChannelEmoteUiModel>,
        viewStyle: SubscriptionPagerPresenter.ViewStyle,
        hasAdFree: Boolean,
        isGift: Boolean,
    ) : List<SubscriptionBenefit> {
        val introHeaderText =
            if (isGift) {
                context.getString(R.string.meow_standard_gift_marquee_title_text)
            } else {
                // channelName is passed straight through as the format argument, even when it is
                // null.
                context.getString(R.string.meow_subscriber_benefits_intro, channelName)
            }
        return mutableListOf<SubscriptionBenefit>().apply {
            add(
                Intro(
                    title = introHeaderText,
                    subtitle = null,
                    profileImageBitmapResult = null,
                )
            )

            val badgeTitle = context.getString(R.string.meow_subscriber_benefits_badge)
            val badgeBody = context.getString(R.string.meow_subscriber_benefits_badge_subtitle)
            val badge = Badge(
                title = badgeTitle,
                subtitle = badgeBody,
                badgeBitmapResult = null,
            )
            add(badge)

            // With 1 to 10 emotes this entry is still added with its count subtitle, but
            // getEmoteGridConfig returns an empty grid for those counts.
            if (emoteList.isNotEmpty()) {
                val emoteTitle = context.getString(R.string.meow_subscriber_benefits_emote)
                // The emote count both selects the plural form and fills the number into the text.
                val emoteSubtitle = context.resources.getQuantityString(
                    R.plurals.meow_subscriber_benefits_emote_subtitle,
                    emoteList.size,
                    emoteList.size
                )
                val emoteGridConfig = getEmoteGridConfig(context, emoteList, viewStyle)
                add(
                    Emotes(
                        title = emoteTitle,
                        subtitle = emoteSubtitle,
                        emoteBitmapResult = null,
                        emoteGridConfig = emoteGridConfig
                    )
                )
            }

            if (hasAdFree) {
                val title = context.getString(R.string.meow_subscriber_benefits_ad_free)
                val adFree = AdFree(
                    title = title,
                )
                add(adFree)
            }
        }
    }

    /**
     * Reads three fixed keys in the order one, three, six months, so the SKU list follows that
     * order rather than the map's. Missing keys are skipped. Whether an offer counts as one month
     * comes from its interval (duration 1, unit MONTH), not from its key.
     */
    private fun createSubSkuUiModels(
        viewModel: SubscriptionProductViewModel,
        isPrimeConnectedAndAvailable: Boolean,
        isGift: Boolean,
        currentSubscriptionSku: String?
    ): List<SubSkuUiModel> {
        val offerModels = listOfNotNull(
            viewModel.offerModels["one_month_offer"],
            viewModel.offerModels["three_months_offer"],
            viewModel.offerModels["six_months_offer"],
        )

        val skuList = offerModels.map {
            it.toSubSkuUiModel(
                isOneOrNullMonthsOffer = it.interval.duration == 1 &&
                        it.interval.unit == Interval.IntervalUnit.MONTH,
                isGift = isGift,
                currentSubscriptionSku = currentSubscriptionSku
            )
        }

        // Falls back to the single Prime SKU only when no regular offer exists, Prime is connected
        // and available, and a Prime offer model is present. In every other case the result may be
        // an empty list.
        return if (skuList.isEmpty() && isPrimeConnectedAndAvailable && viewModel.primeSubscriptionOfferModel != null) {
            listOf(createPrimeOnlySkuUiModel(viewModel.primeSubscriptionOfferModel, isGift, currentSubscriptionSku))
        } else {
            skuList
        }
    }

    private fun createSubscribeWithPrimeSectionUiModel(
        primeSubscriptionStatus: NotSubscribed,
        isPrimeAvailable: Boolean,
    ): PrimeSectionUiModel {
        // Maps each not-subscribed variant to its section model. isPrimeAvailable is used only for
        // the connected-and-available case, and the used case gets a string resource from the
        // config helper based on the Prime renewal date.
        return when (primeSubscriptionStatus) {
            NotSubscribed.PrimeNotConnected -> PrimeSectionUiModel.PrimeNotConnected
            NotSubscribed.PrimeNotEligible -> PrimeSectionUiModel.PrimeNotEligible
            PrimeConnectedAndAvailable -> PrimeSectionUiModel.PrimeConnectedAndAvailable(
                isPrimeAvailable
            )
            is PrimeConnectedAndUsed -> PrimeSectionUiModel.PrimeConnectedAndUsed(
                subscriptionConfigHelper.getConnectedAndUsedStringResource(
                    primeSubscriptionStatus.primeRenewalDate
                )
            )
        }
    }

    private fun createSubscribedOverviewSectionUiModel(
        viewModel: SubscriptionProductViewModel,
        subscribed: Subscribed,
        badgeBitmapResult: BitmapResult?
    ): SubscribedOverviewSectionUiModel {
        // If the badge progress has a next badge, the title uses the progress string and a goal
        // text computed from the tenure. If the progress is null or has no next badge, the title
        // uses the achieved string and there is no goal text.
        val (progressMessageResId, progressMessage) = viewModel.model.subscriberBadgeProgress?.nextBadge?.let {
            R.string.subscription_badge_progress to getSubscriptionNextAnniversaryGoal(
                viewModel.model.cumulativeTenureMonths
            )
        } ?: (R.string.subscription_badge_achieved to null)

        return SubscribedOverviewSectionUiModel(
            titleText = context.getString(R.string.your_subscription),
            subscriptionStatusText = subscriptionProductStatusUiHelper.getSubscriptionStatusText(
                subscribed,
                viewModel.model.benefit,
                viewModel.model.tier
            ),
            cumulativeTenureMonthsText = getCumulativeTenureMonthsText(viewModel.model.cumulativeTenureMonths),
            subAnniversaryDaysText = getSubAnniversaryDaysText(viewModel.model.daysRemainingTenure),
            badgeProgressTitleText = context.getString(progressMessageResId),
            subBadgeBitmapProgressModel = badgeBitmapResult,
            subNextAnniversaryGoal = progressMessage,
            manageSubscriptionButtonText = context.getString(R.string.subscription_manage_button)
        )
    }

    /**
     * A null tenure gives null text. Otherwise the month count both picks the plural form and is
     * the format argument.
     */
    private fun getCumulativeTenureMonthsText(cumulativeTenureMonths: Int?): String? {
        return cumulativeTenureMonths?.let {
            context.resources.getQuantityString(
                R.plurals.subscription_tenure,
                it,
                cumulativeTenureMonths
            )
        }
    }

    /**
     * Same pattern for the remaining days: null gives null text, and the count picks the plural
     * form and fills the number.
     */
    private fun getSubAnniversaryDaysText(daysRemainingTenure: Int?): String? {
        return daysRemainingTenure?.let {
            context.resources.getQuantityString(
                R.plurals.subscription_anniversary,
                it,
                daysRemainingTenure
            )
        }
    }

    /**
     * When a SKU is being purchased, only the matching SKU is enabled. When none is being
     * purchased, every SKU is enabled unless isGift is true, in which case only one-month offers
     * are. For example, isGift true, no purchase and a three-month offer gives a disabled SKU. An
     * offer is popular when its month count equals the experiment's popularCommunitySubBundle
     * value.
     */
    private fun GoogleOfferModel<Offer.Subscription>.toSubSkuUiModel(
        isOneOrNullMonthsOffer: Boolean,
        isGift: Boolean,
        currentSubscriptionSku: String?
    ): SubSkuUiModel {
        return SubSkuUiModel(
            sku = offer.sku,
            displayedPrice = price.displayPrice,
            intervalPeriod = interval.duration,
            isFreeWithPrimeDisplayed = isGift && isOneOrNullMonthsOffer,
            isEnabled = currentSubscriptionSku?.let { offer.sku == currentSubscriptionSku } ?: (!isGift || isOneOrNullMonthsOffer),
            isPopular = interval.duration == experimentHelper.popularCommunitySubBundle &&
                    interval.unit == Interval.IntervalUnit.MONTH,
            isBeingPurchased = offer.sku == currentSubscriptionSku,
        )
    }

    /**
     * A null creator color falls back to white. A non-empty featured list is used as it is;
     * otherwise the default list is built, using isGift for the intro text.
     */
    fun createSubBenefitsSectionUiModel(
        creatorColor: Color?,
        featuredBenefits: List<SubscriptionBenefit>?,
        emotes: List<ChannelEmoteUiModel>,
        model: SubscriptionProductModel,
        viewStyle: SubscriptionPagerPresenter.ViewStyle,
        isGift: Boolean,
    ): SubBenefitsSectionUiModel {
        return SubBenefitsSectionUiModel(
            creatorColor = creatorColor ?: Color.White,
            subBenefitsList = featuredBenefits?.takeIf { it.isNotEmpty() }
                ?: createSubBenefitsList(
                    model.channelDisplayName,
                    emotes,
                    viewStyle,
                    model.hasAdFree,
                    isGift
                ),
        )
    }

    /**
     * The goal is returned as a localized plural string, or null when the tenure is null.
     */
    internal fun getSubscriptionNextAnniversaryGoal(cumulativeTenureMonths: Int?): String? {
        if (cumulativeTenureMonths == null) return null

        // Under 9 months the steps go to the next month up to 3, then to 6, then to 9. So 0 gives
        // 1, 2 gives 3, 4 gives 6 and 7 gives 9.
        if (cumulativeTenureMonths < 9) {
            val nextMonth = when {
                cumulativeTenureMonths <= 2 -> cumulativeTenureMonths + 1
                cumulativeTenureMonths <= 5 -> 6
                else -> 9
            }
            return context.resources.getQuantityString(
                R.plurals.subscription_next_month_anniversary,
                nextMonth,
                nextMonth
            )
        } else {
            // The integer division counts full years, and the remainder decides between a half
            // year and the next full year. 9 months gives 0 full years, so the goal is 1.0. 14
            // months gives 1 year with a remainder of 2, so 1.5. 18 months gives 1 year with a
            // remainder of 6, so 2.0.
            val nextAnniversaryYears = if (cumulativeTenureMonths / 12 > 0 && cumulativeTenureMonths % 12 < 6) {
                cumulativeTenureMonths / 12 + .5
            } else {
                cumulativeTenureMonths / 12 + 1.0
            }

            val formattedYears = NumberFormatUtil.localizedFormatForDouble(
                value = nextAnniversaryYears,
                maxDecimals = 1
            )

            // The plural form is chosen from the goal rounded up, so 1.5 selects the form for 2,
            // while the text shows the goal formatted with at most one decimal.
            return context.resources.getQuantityString(
                R.plurals.subscription_next_year_anniversary_v2,
                ceil(nextAnniversaryYears).toInt(),
                formattedYears
            )
        }
    }
}
