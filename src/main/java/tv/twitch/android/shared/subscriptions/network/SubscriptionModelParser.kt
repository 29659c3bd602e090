/*
 * Turns GraphQL subscription query and mutation results into the app's subscription models. Each
 * of the three public methods takes the data of one response: a channel's products, a page of the
 * current user's benefits, or the do-not-renew mutation. Products go through per-product parsing,
 * which builds badges, badge progress, emote sets, modifiers, the benefit and offers, partly
 * through the injected helper parsers; benefit pages go through per-node parsing. The private
 * parsers throw IllegalStateException for an unusable record, and the public product and
 * benefit-page methods catch it, so that record is dropped and the rest of the response survives.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject
import kotlin.math.roundToInt
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.emotes.EmoteModifierModel
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.emotes.network.EmoteModelModifierParser
import tv.twitch.android.shared.emotes.network.EmoteParser
import tv.twitch.android.shared.subscriptions.pub.SubscriptionErrorType
import tv.twitch.android.shared.subscriptions.pub.models.SubscriberBadgeProgressModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitNodeModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitOwner
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPageModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductOwner
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.DoNoRenewSubscriptionMutation
import tv.twitch.gql.SubscriptionProductsQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubscriptionProductFragment
import tv.twitch.gql.type.DoNotRenewSubscriptionErrorCode
import tv.twitch.gql.type.SubscriptionProductsErrorCode

/**
 * Holds no mutable state, so one instance can parse any number of responses; all collaborators are
 * injected, and date fields are normalized through the date utility.
 */
class SubscriptionModelParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil,
    private val offerParser: SubscriptionOfferParser,
    private val emoteModelModifierParser: EmoteModelModifierParser,
    private val emoteParser: EmoteParser,
    private val platformParser: SubscriptionPlatformParser
) {
    private fun parseBadgeModel(badge: SubscriptionProductFragment.BroadcastBadge): BadgeModel {
        return badge.userBadgeFragment.run {
            BadgeModel(
                setID,
                version,
                imageUrlQuadruple,
                title
            )
        }
    }

    /**
     * A null gift yields a not-gifted result with no gifter and no date, so callers always receive
     * a GiftSubInfo.
     */
    private fun parseGiftInfo(gift: CurrentUserSubscriptionBenefitsQuery.Gift?): GiftSubInfo {
        return gift?.run {
            val isGifted = isGift
            val gifterDisplayName = gifter?.displayName
            val giftDate = giftDate?.let {
                coreDateUtil.getStandardizeDateString(it)
            }
            GiftSubInfo(isGifted, gifterDisplayName, giftDate)
        } ?: GiftSubInfo(false, null, null)
    }

    /**
     * An emote group is skipped when its set lacks an owner or an id; a null group list gives null
     * rather than an empty list.
     */
    private fun parseOwnerEmoteSets(emoteGroups: List<SubscriptionProductFragment.EmoteGroup>?): List<EmoteSet.OwnerEmoteSet>? {
        return emoteGroups?.map { group ->
            val owner = group.emoteSetFragment.owner
            val emoteSetId = group.emoteSetFragment.id
            if (owner != null && emoteSetId != null) {
                emoteParser.parseOwnerEmoteSet(
                    group.emoteSetFragment.emotes,
                    owner.emoteOwnerFragment,
                    emoteSetId
                )
            } else {
                null
            }
        }?.filterNotNull()
    }

    /**
     * Relies on badgeModels being sorted by ascending numeric version, as parseSubscriberBadges
     * returns them, so the badges with version <= currentBalance form a prefix and the filtered
     * lastIndex is also their index in the full list. Example: versions 0, 3, 6, 12 with balance 4
     * keep 0 and 3 (index 1), the next badge is 6, and progress is 4 / 6 * 100 ≈ 66.7, rounded to
     * 67. A null balance or no earned badge gives null.
     */
    private fun parseSubscriberBadgeProgressModel(
        currentBalance: Int?,
        badgeModels: List<BadgeModel>
    ): SubscriberBadgeProgressModel? {
        return currentBalance?.let {
            val lastEarnedBadgeIndex = badgeModels.filter { (it.version?.toIntOrNull() ?: 0) <= currentBalance }.lastIndex
            if (lastEarnedBadgeIndex == -1) {
                return null
            }
            // Past the last badge getOrNull gives null, and the branch below then reports 0
            // percent progress.
            val nextBadge = badgeModels.getOrNull(lastEarnedBadgeIndex + 1)
            val nextBadgeVersion = nextBadge?.version?.toDoubleOrNull()
            // The positive check avoids a division by zero when the next badge's version is "0" or
            // fails to parse.
            val percentProgressToNextBadge = if (nextBadgeVersion != null && nextBadgeVersion > 0) {
                (currentBalance / nextBadgeVersion * 100).roundToInt()
            } else {
                0
            }
            SubscriberBadgeProgressModel(badgeModels[lastEarnedBadgeIndex], nextBadge, percentProgressToNextBadge)
        }
    }

    /**
     * Keeps only badges of the "subscriber" set whose version is below 2000; a missing or
     * non-numeric version counts as -1 and is kept, then sorts as 0. The ascending sort is what
     * the progress calculation depends on, and a null input gives an empty list.
     */
    private fun parseSubscriberBadges(badge: List<SubscriptionProductFragment.BroadcastBadge?>?): List<BadgeModel> {
        val brodcastBadges = badge?.filterNotNull()
            ?.filter {
                it.userBadgeFragment.setID == "subscriber"
            }
            ?.filter {
                (it.userBadgeFragment.version?.toIntOrNull() ?: -1) < 2000
            }
            ?.sortedBy {
                (it.userBadgeFragment.version?.toIntOrNull() ?: 0)
            }?.map {
                parseBadgeModel(it)
            }
        return brodcastBadges ?: emptyList()
    }

    private fun parseSubscriptionBenefitModel(benefit: SubscriptionProductFragment.Benefit): SubscriptionBenefitModel {
        return benefit.run {
            // A missing product id throws, which also aborts the enclosing product parse; the
            // products method catches this and drops that product.
            val benefitProductId = product?.id ?: throw IllegalStateException(
                "Failed to retrieve benefit product id"
            )
            val purchaseId = originID
            val platform = platformParser.parsePlatform(platform)
            val benefitEndsAt = endsAt?.let {
                coreDateUtil.getStandardizeDateString(it)
            }
            val benefitRenewsAt = renewsAt?.let {
                coreDateUtil.getStandardizeDateString(it)
            }
            val isGift = gift?.isGift ?: false
            val wasPrimeBenefit = purchasedWithPrime
            val isAdFree = product.hasAdFree
            SubscriptionBenefitModel(
                id,
                benefitProductId,
                purchaseId,
                platform,
                benefitEndsAt,
                benefitRenewsAt,
                isGift,
                wasPrimeBenefit,
                isAdFree
            )
        }
    }

    /**
     * Throws IllegalStateException for a null node or for a non-matching product without an owner;
     * the benefit-page method catches it and drops the edge.
     */
    private fun parseSubscriptionBenefitNodeModel(
        node: CurrentUserSubscriptionBenefitsQuery.Node?,
        cursor: String?
    ): SubscriptionBenefitNodeModel {
        return node?.run {
            // Product id "324" is singled out as Turbo and needs no owner channel; any other
            // product must carry an owner.
            val subscriptionBenefitOwner = if (product?.id == "324") {
                SubscriptionBenefitOwner.Turbo
            } else {
                val productOwner = product?.owner
                    ?: throw IllegalStateException("SubscriptionProduct must include owner channel id")
                SubscriptionBenefitOwner.Channel(
                    productOwner.id,
                    productOwner.displayName,
                    productOwner.profileImageURL
                )
            }
            val benefitId = id
            val platform = platformParser.parsePlatform(platform)
            val giftInfo = parseGiftInfo(gift)
            val endsAt = endsAt?.let {
                coreDateUtil.getStandardizeDateString(it)
            }
            val renewsAt = renewsAt?.let {
                coreDateUtil.getStandardizeDateString(it)
            }
            val purchasedWithPrime = purchasedWithPrime
            // By this point product is non-null: either its id matched above, or the owner check
            // passed, and that check would have thrown first if product were null.
            val tier = SubscriptionProductTier.from(product!!.tier)
            val hasAdfree = product.hasAdFree
            SubscriptionBenefitNodeModel(
                benefitId,
                platform,
                giftInfo,
                endsAt,
                renewsAt,
                purchasedWithPrime,
                tier,
                cursor,
                hasAdfree,
                subscriptionBenefitOwner
            )
        } ?: throw IllegalStateException("CurrentSubscriptionBenefitsQuery.Node must not be null")
    }

    /**
     * Any IllegalStateException raised here or in parseSubscriptionBenefitModel propagates to
     * parseSubscriptionProductsResponse, which drops this product.
     */
    private fun parseSubscriptionProductModel(
        fragment: SubscriptionProductFragment,
        showPlatformOffers: Boolean,
        userTenure: SubscriptionProductsQuery.SubscriptionTenure?,
        numOfSubscriberBadges: Int,
        owner: SubscriptionProductOwner
    ): SubscriptionProductModel {
        val tier = SubscriptionProductTier.from(fragment.tier)
        // Badges are parsed once and reused both for the short preview list and for the progress
        // calculation.
        val badges = parseSubscriberBadges(fragment.owner?.broadcastBadges)
        return fragment.run {
            val productBenefit = self?.benefit?.let { parseSubscriptionBenefitModel(it) }
            val productId = id
            // A missing owner throws here, so the owner!! reads just below are reached only when
            // owner is non-null.
            val ownerId = fragment.owner?.id?.toInt() ?: throw IllegalStateException(
                "Failed to retrieve product owner id"
            )
            val ownerDisplayName = fragment.owner!!.displayName
            val ownerImage = fragment.owner!!.profileImageURL
            val giftOffers = offerParser.parseCommunityGiftOffers(fragment)
            val subscriptionOffers = offerParser.parseSubscriptionOffers(
                fragment,
                showPlatformOffers
            )
            val name = name
            val ownerEmoteSets = parseOwnerEmoteSets(emoteGroups)
            val emoteModifiers =
                emoteModifiers?.map {
                    val modifierName = emoteModelModifierParser.parseEmoteModifier(it.name)
                    EmoteModifierModel(it.code, modifierName)
                }
            val shortEmoteBadges = badges
                .take(NUM_BADGES_TO_SHOW)
            // Progress is measured against the user's cumulative tenure months; without a tenure
            // record it is null.
            val badgeProgress = parseSubscriberBadgeProgressModel(
                currentBalance = userTenure?.months,
                badgeModels = badges
            )
            val isAdFree = hasAdFree

            SubscriptionProductModel(
                productId,
                name,
                ownerEmoteSets,
                emoteModifiers,
                tier,
                productBenefit,
                ownerId,
                ownerDisplayName,
                ownerImage,
                giftOffers,
                subscriptionOffers,
                isAdFree,
                shortEmoteBadges,
                badgeProgress,
                userTenure?.months,
                userTenure?.daysRemaining
            )
        }
    }

    /**
     * A missing user or benefits connection gives false for both paging flags and null for the
     * values, not an empty list.
     */
    fun parseSubscriptionBenefitPageModel(data: CurrentUserSubscriptionBenefitsQuery.Data): SubscriptionBenefitPageModel {
        val (hasNextPage, hasPreviousPage, values) = data.currentUser?.subscriptionBenefits.run {
            Triple(
                this?.pageInfo?.hasNextPage ?: false,
                this?.pageInfo?.hasPreviousPage ?: false,
                this?.edges?.mapNotNull { edge ->
                    try {
                        parseSubscriptionBenefitNodeModel(
                            node = edge.node,
                            cursor = edge.cursor
                        )
                    } catch (e: java.lang.IllegalStateException) {
                        null
                    }
                }
            )
        }
        return SubscriptionBenefitPageModel(hasNextPage, hasPreviousPage, values)
    }

    /**
     * A null mutation payload becomes a failure with the UNKNOWN code's raw value. A payload with
     * an error code becomes a failure carrying that code's raw value, and a payload without one
     * means success.
     */
    fun parseSubscriptionCancelResponse(data: DoNoRenewSubscriptionMutation.Data): SubscriptionCancelResponse {
        data.doNotRenewSubscription?.run {
            return errorCode?.let {
                SubscriptionCancelResponse.Failure(description = it.rawValue)
            } ?: SubscriptionCancelResponse.Success
        } ?: return SubscriptionCancelResponse.Failure(
            description = DoNotRenewSubscriptionErrorCode.UNKNOWN.rawValue
        )
    }

    /**
     * Exactly one of the union's connection and error branches is expected. A connection yields
     * success, an error yields a mapped error type, and neither yields a generic error.
     */
    fun parseSubscriptionProductsResponse(
        data: SubscriptionProductsQuery.Data,
        showPlatformOffers: Boolean = false,
        numOfSubscriberBadges: Int
    ): SubscriptionProductsResponse {
        val self = data.user?.self
        val userTenure = self?.subscriptionTenure
        val userTenureMonths = userTenure?.months

        // The same owner object is placed in the success response and passed to each product
        // parse.
        val owner = SubscriptionProductOwner(
            data.user?.login,
            data.user?.displayName,
            data.user?.profileImageURL,
            data.user?.primaryColorHex
        )
        val subscriptionProductFragments = data.user?.subscriptionProductsResult
        val subscriptionProductsConnection =
            subscriptionProductFragments?.onSubscriptionProductsConnection
        val subscriptionProductsError = subscriptionProductFragments?.onSubscriptionProductsError
        if (subscriptionProductsConnection != null) {
            // Products whose parsing throws IllegalStateException are left out, so a malformed
            // product never fails the whole response.
            val products = subscriptionProductsConnection.nodes.map {
                it.subscriptionProductFragment
            }.mapNotNull {
                try {
                    parseSubscriptionProductModel(
                        fragment = it,
                        showPlatformOffers = showPlatformOffers,
                        userTenure = userTenure,
                        numOfSubscriberBadges = numOfSubscriberBadges,
                        owner = owner
                    )
                } catch (exception: IllegalStateException) {
                    null
                }
            }
            // The first product the user holds a benefit for
            val primeBenefit = products.firstOrNull {
                it.benefit != null
            }?.benefit
            // Subscribed status and ad-free status both follow from the first benefit found; with
            // no benefit, both are false.
            val isPrime = primeBenefit != null
            val isAdFree = primeBenefit?.isAdFree ?: false
            return SubscriptionProductsResponse.Success(
                owner = owner,
                products = products,
                benefit = primeBenefit,
                isSubscribed = isPrime,
                isAdFree = isAdFree,
                cumulativeTenureMonths = userTenureMonths ?: 0
            )
        } else if (subscriptionProductsError != null) {
            // The when is exhaustive over the error code enum, including the generated UNKNOWN__
            // fallback, so every code maps to an error type. Only MISSING is shown to the user as
            // a subscription that is not available.
            val code = when (subscriptionProductsError.code) {
                SubscriptionProductsErrorCode.ERROR,
                SubscriptionProductsErrorCode.UNKNOWN,
                SubscriptionProductsErrorCode.UNKNOWN__ -> SubscriptionErrorType.GENERIC
                SubscriptionProductsErrorCode.MISSING -> SubscriptionErrorType.SUBSCRIPTION_NOT_AVAILABLE
            }
            return SubscriptionProductsResponse.Error(type = code)
        } else {
            return SubscriptionProductsResponse.Error(type = SubscriptionErrorType.GENERIC)
        }
    }

    companion object {
        /**
         * Upper bound on how many subscriber badges each product's preview list holds.
         */
        private const val NUM_BADGES_TO_SHOW = 4
    }
}
