/*
 * Builds and sends the GraphQL query for one page of the current user's subscription benefits,
 * filtered to the Android platform. The parser's method turns the response into a page model. The
 * caller passes the paging cursor and the page size.
 */
package tv.twitch.android.shared.commerce.notices.network.priceincrease

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeSubscriptionPageModel
import tv.twitch.gql.PriceIncreaseNoticeSubscriptionsQuery
import tv.twitch.gql.type.SubscriptionBenefitCriteriaInput
import tv.twitch.gql.type.SubscriptionBenefitFilter
import tv.twitch.gql.type.SubscriptionPlatform

class PriceIncreaseNoticeSubscriptionsApi @Inject constructor(
    private val gqlService: GraphQlService,
    private val gqlParser: PriceIncreaseNoticeSubscriptionsGqlParser
) {
    /**
     * Query and parse a page of Android platform subscription benefits used to decide whether a price increase notice is shown
     */
    fun getSubscriptionForPriceIncreaseNotice(
        cursor: String?,
        first: Int,
        last: Int
    ): Single<PriceIncreaseNoticeSubscriptionPageModel> {
        // The criteria always use the platform filter with ANDROID, so benefits bought on other
        // platforms are not requested.
        val input = SubscriptionBenefitCriteriaInput(
            filter = Optional.presentIfNotNull(SubscriptionBenefitFilter.PLATFORM),
            platform = Optional.Present(SubscriptionPlatform.ANDROID)
        )
        // A null cursor leaves the cursor absent, which requests the first page; the last argument
        // is sent as the avatar size.
        val query = PriceIncreaseNoticeSubscriptionsQuery(
            first = Optional.Present(first),
            cursor = Optional.presentIfNotNull(cursor),
            avatarSize = last,
            criteria = input
        )
        // The method reference makes the parser convert the response data, and every call requests
        // a network fetch.
        return gqlService.singleForQuery(
            query = query,
            transformer = gqlParser::parsePriceIncreaseNoticeSubscriptions,
            forceNetworkFetch = true
        )
    }
}
