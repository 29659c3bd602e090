/*
 * Fetches the user's pending policy updates and submits acceptance of them over GraphQL. All
 * conversion between app models and GraphQL types is left to PolicyUpdateParser. getPolicyUpdates
 * runs the consent query, parses the result into a PolicySet, and completes without a value when
 * nothing needs showing. acceptProductConsent turns each policy present in a set into an ACCEPTED
 * consent input and sends them all in one mutation.
 */
package tv.twitch.android.feature.tos.update.network

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.feature.tos.update.pub.PolicySet
import tv.twitch.android.feature.tos.update.pub.api.PolicyUpdateApi
import tv.twitch.android.feature.tos.update.pub.api.UpdateProductConsentResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.ProductConsentQuery
import tv.twitch.gql.UpdateUserProductConsentMutation

class PolicyUpdateApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val policyUpdateParser: PolicyUpdateParser
) : PolicyUpdateApi {

    override fun acceptProductConsent(
        userId: String,
        policies: PolicySet
    ): Single<UpdateProductConsentResponse> {
        // listOfNotNull drops the slots the set leaves null, because the parser maps a null model
        // to null; a set holding only privacyNotice sends a one-element list.
        val consents = listOfNotNull(
            policyUpdateParser.policyModelToProductConsentInput(policies.termsOfService),
            policyUpdateParser.policyModelToProductConsentInput(policies.saleTerms),
            policyUpdateParser.policyModelToProductConsentInput(policies.privacyNotice)
        )

        return graphQlService.singleForMutation(
            UpdateUserProductConsentMutation(
                userId,
                consents
            ),
            policyUpdateParser::parseUpdateConsentResponse
        )
    }

    override fun getPolicyUpdates(): Maybe<PolicySet> {
        return graphQlService.singleForQuery(
            ProductConsentQuery(),
            policyUpdateParser::parseProductConsent,
            true,
            false
        )
            .flatMapMaybe { model ->
                if (model.isEmpty()) {
                    Maybe.empty()
                } else {
                    Maybe.just(model)
                }
            }
    }
}
