/*
 * Turns one page of the subscription-benefits query response into a page model. The public parse
 * method reads the current user's benefit connection and copies its page flags. It then maps each
 * edge through the node parser, which uses the interval-unit and platform mappers and the date
 * utility. Node parsing signals an unusable node by throwing IllegalStateException, and the page
 * parser catches exactly that type to drop the edge. A page's benefit list can therefore be
 * shorter than its edge list.
 */
package tv.twitch.android.shared.commerce.notices.network.priceincrease

import java.util.Date
import javax.inject.Inject
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeSubscriptionModel
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeSubscriptionPageModel
import tv.twitch.android.shared.commerce.notices.network.model.SubscriptionBenefitInterval
import tv.twitch.android.shared.commerce.notices.network.model.SubscriptionBenefitOwner
import tv.twitch.android.shared.commerce.notices.network.model.SubscriptionPlatform
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.SubscriptionIntervalUnit
import tv.twitch.gql.type.SubscriptionPlatform as GqlSubscriptionPlatform

class PriceIncreaseNoticeSubscriptionsGqlParser @Inject constructor(
    private val coreDateUtil: CoreDateUtil
) {
    /**
     * Any unit not named here, such as Apollo's generated unknown value, becomes UNKNOWN instead
     * of failing the parse.
     */
    private fun parseBenefitIntervalUnit(unit: SubscriptionIntervalUnit): SubscriptionBenefitInterval.IntervalUnit {
        return when (unit) {
            SubscriptionIntervalUnit.DAY -> SubscriptionBenefitInterval.IntervalUnit.DAY
            SubscriptionIntervalUnit.WEEK -> SubscriptionBenefitInterval.IntervalUnit.WEEK
            SubscriptionIntervalUnit.MONTH -> SubscriptionBenefitInterval.IntervalUnit.MONTH
            SubscriptionIntervalUnit.YEAR -> SubscriptionBenefitInterval.IntervalUnit.YEAR
            SubscriptionIntervalUnit.ONE_TIME -> SubscriptionBenefitInterval.IntervalUnit.ONE_TIME
            else -> SubscriptionBenefitInterval.IntervalUnit.UNKNOWN
        }
    }

    /**
     * Both NONE and the generated UNKNOWN__ collapse to UNKNOWN. Because this when has no else
     * branch, a new GraphQL platform constant will not compile until it is mapped here.
     */
    private fun parsePlatform(platform: GqlSubscriptionPlatform): SubscriptionPlatform {
        return when (platform) {
            GqlSubscriptionPlatform.NONE -> SubscriptionPlatform.UNKNOWN
            GqlSubscriptionPlatform.WEB -> SubscriptionPlatform.WEB
            GqlSubscriptionPlatform.IOS -> SubscriptionPlatform.IOS
            GqlSubscriptionPlatform.ANDROID -> SubscriptionPlatform.ANDROID
            GqlSubscriptionPlatform.MOBILE_ALL -> SubscriptionPlatform.MOBILE_ALL
            GqlSubscriptionPlatform.UNKNOWN__ -> SubscriptionPlatform.UNKNOWN
        }
    }

    private fun parseSubscriptionBenefitNodeModel(
        node: PriceIncreaseNoticeSubscriptionsQuery.Node?,
        cursor: String
    ): PriceIncreaseNoticeSubscriptionModel {
        // This throws IllegalStateException because the page parser catches that type, so a null
        // node skips this edge rather than failing the whole page.
        node ?: throw IllegalStateException("PriceIncreaseNoticeSubscriptionsQuery.Node must not be null")
        // An owner is required. A missing product or owner also throws, and that drops the edge.
        val owner = node.product?.owner
            ?.let {
                SubscriptionBenefitOwner(
                    channelId = it.id,
                    channelDisplayName = it.displayName,
                    channelImageUrl = it.profileImageURL
                )
            } ?: throw IllegalStateException("SubscriptionProduct must include owner channel id")
        // Both dates are optional. A null string stays a null date; otherwise the string is
        // converted by coreDateUtil.
        val endsAt: Date? = node.endsAt?.let { coreDateUtil.getStandardizeDateString(it) }
        val resubAt: Date? = node.renewsAt?.let { coreDateUtil.getStandardizeDateString(it) }
        // The gift flag defaults to false when gift data is absent. The edge cursor is kept on the
        // model so the fetcher can resume paging after the last returned item.
        return PriceIncreaseNoticeSubscriptionModel(
            id = node.id,
            platform = parsePlatform(node.platform),
            isGiftSub = node.gift?.isGift ?: false,
            isDNRD = node.isDNRd,
            endsAt = endsAt,
            renewsAt = resubAt,
            purchasedWithPrime = node.purchasedWithPrime,
            cursor = cursor,
            owner = owner,
            interval = SubscriptionBenefitInterval(
                duration = node.interval.duration,
                unit = parseBenefitIntervalUnit(node.interval.unit)
            )
        )
    }

    fun parsePriceIncreaseNoticeSubscriptions(data: PriceIncreaseNoticeSubscriptionsQuery.Data): PriceIncreaseNoticeSubscriptionPageModel {
        val subscriptionsConnection = data.currentUser?.subscriptionBenefits
        // A missing user, connection or pageInfo gives false here, which the fetcher reads as the
        // last page.
        val hasNextPage = subscriptionsConnection?.pageInfo?.hasNextPage ?: false
        val hasPreviousPage = subscriptionsConnection?.pageInfo?.hasPreviousPage ?: false
        // A null edge list yields null benefits, not an empty list. For example, three edges where
        // the second lacks an owner give a two-item list.
        val edges = subscriptionsConnection?.edges?.mapNotNull { edge ->
            try {
                parseSubscriptionBenefitNodeModel(
                    node = edge.node,
                    cursor = edge.cursor
                )
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is swallowed; any other exception from parsing
                // propagates out of this method.
                null // skip subscriptions that cannot be parsed
            }
        }
        return PriceIncreaseNoticeSubscriptionPageModel(
            hasNextPage = hasNextPage,
            hasPreviousPage = hasPreviousPage,
            benefits = edges
        )
    }
}
