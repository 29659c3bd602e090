/*
 * Fetches one page of the current user's subscription benefits. It turns the app-level platform
 * choice into GraphQL filter criteria, then sends them with the page size, cursor and avatar size
 * as a single query. The result is parsed into a SubscriptionBenefitPageModel.
 */
package tv.twitch.android.shared.subscriptions.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.SubscriptionBenefitApi
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPageModel
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionBenefitPlatform
import tv.twitch.gql.CurrentUserSubscriptionBenefitsQuery
import tv.twitch.gql.type.SubscriptionBenefitCriteriaInput
import tv.twitch.gql.type.SubscriptionBenefitFilter
import tv.twitch.gql.type.SubscriptionPlatform

class SubscriptionBenefitApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val subscriptionModelParser: SubscriptionModelParser
) : SubscriptionBenefitApi {
    /**
     * The limit is sent as the query's "first" argument. A null cursor becomes an absent Optional
     * and is left out of the query.
     */
    override fun getSubscriptionBenefitPage(
        platform: SubscriptionBenefitPlatform,
        cursor: String?,
        limit: Int,
        avatarSize: Int
    ): Single<SubscriptionBenefitPageModel> {
        // Used as an expression over the enum, this when must cover every
        // SubscriptionBenefitPlatform value, so adding a new value forces a mapping to be written
        // here.
        val criteriaInput = when (platform) {
            // Android requests the PLATFORM filter together with an explicit ANDROID platform.
            SubscriptionBenefitPlatform.ANDROID -> {
                SubscriptionBenefitCriteriaInput(
                    filter = Optional.presentIfNotNull(SubscriptionBenefitFilter.PLATFORM),
                    platform = Optional.Present(SubscriptionPlatform.ANDROID)
                )
            }
            // Other requests the ALL filter and sends no platform, so no platform restriction is
            // passed.
            SubscriptionBenefitPlatform.OTHER -> {
                SubscriptionBenefitCriteriaInput(
                    filter = Optional.presentIfNotNull(SubscriptionBenefitFilter.ALL)
                )
            }
        }
        // The avatar size is passed through unchanged and is not validated here.
        return graphQlService.singleForQuery(
            query = CurrentUserSubscriptionBenefitsQuery(
                first = Optional.Present(limit),
                cursor = Optional.presentIfNotNull(cursor),
                avatarSize = avatarSize,
                criteria = criteriaInput
            ),
            transformer = subscriptionModelParser::parseSubscriptionBenefitPageModel
        )
    }
}
