/*
 * Builds the GraphQL query or mutation for each subscription action and passes it to the injected
 * GraphQL service along with a transformer that maps the response data into this module's response
 * models, returning a Single. Spending Prime credit, listing a channel's products, stopping
 * renewal, and listing or acknowledging unacknowledged subscriptions each map to one operation.
 * Parsing is delegated to injected parsers, and product parsing also receives the Chevron Prime
 * experiment flag. The class keeps no mutable state, so its methods do not depend on each other or
 * on call order.
 */
package tv.twitch.android.shared.subscriptions.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.provider.experiments.helpers.ChevronPrimeSubscriptionExperiment
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.models.SpendPrimeSubscriptionCreditResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionCancelResponse
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionsResponse
import tv.twitch.gql.AcknowledgeSubscriptionMutation
import tv.twitch.gql.DoNoRenewSubscriptionMutation
import tv.twitch.gql.SpendPrimeSubscriptionCreditMutation
import tv.twitch.gql.SubscriptionProductsQuery
import tv.twitch.gql.UnacknowledgedSubscriptionsQuery
import tv.twitch.gql.type.AcknowledgeSubscriptionStateInput
import tv.twitch.gql.type.DoNotRenewSubscriptionInput
import tv.twitch.gql.type.DoNotRenewSubscriptionReasonCode
import tv.twitch.gql.type.SpendSubscriptionCreditInput

/**
 * Only injected collaborators are held as fields, so the one shared instance carries no per-call
 * data between requests.
 */
@Singleton
class SubscriptionApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val spendPrimeSubscriptionCreditResponseParser: SpendPrimeSubSubscriptionCreditResponseParser,
    private val subscriptionModelParser: SubscriptionModelParser,
    private val unacknowledgedSubscriptionsParser: UnacknowledgedSubscriptionsParser,
    private val chevronPrimeSubscriptionExperiment: ChevronPrimeSubscriptionExperiment,
) : SubscriptionApi {
    /**
     * Spends Prime subscription credit for a channel for the logged in user.
     */
    override fun spendPrimeSubscriptionCredit(loggedInUserId: String, channelId: String): Single<SpendPrimeSubscriptionCreditResponse> {
        // The parameter order is (user, channel) but the input fields are named, so channelId goes
        // to broadcasterID and loggedInUserId goes to userID; swapping the arguments at a call
        // site would not be caught by the compiler since both are Strings.
        return gqlService.singleForMutation(
            mutation = SpendPrimeSubscriptionCreditMutation(
                input = SpendSubscriptionCreditInput(
                    broadcasterID = channelId,
                    userID = loggedInUserId
                )
            ),
            transformer = spendPrimeSubscriptionCreditResponseParser::parseSpendPrimeSubSubscriptionCreditResponse
        )
    }


    /**
     * Gets subscription products for a channel.
     */
    override fun getSubscriptionProducts(channelId: Int): Single<SubscriptionProductsResponse> {
        // The Int channel id is sent as a string (12345 becomes "12345"), so presentIfNotNull
        // always yields a present value here. The experiment flag is read inside the lambda, which
        // means it is evaluated when the response is transformed rather than when this method is
        // called.
        return gqlService.singleForQuery(
            query = SubscriptionProductsQuery(Optional.presentIfNotNull(channelId.toString())),
            transformer = { data ->
                subscriptionModelParser.parseSubscriptionProductsResponse(data, chevronPrimeSubscriptionExperiment.isInChevronPrimeExperiment(), channelId)
            }
        )
    }

    /**
     * Cancels the subscription with the given id
     */
    override fun cancelSubscription(
        loggedInUserId: String,
        subscriptionId: String
    ): Single<SubscriptionCancelResponse> {
        // Always sends a do-not-renew request with the fixed reason code NO_REASON_GIVEN, so
        // callers cannot supply a reason.
        return gqlService.singleForMutation(
            mutation = DoNoRenewSubscriptionMutation(
                input = DoNotRenewSubscriptionInput(
                    subscriptionID = subscriptionId,
                    userID = loggedInUserId,
                    reasonCode = DoNotRenewSubscriptionReasonCode.NO_REASON_GIVEN
                )
            ),
            transformer = subscriptionModelParser::parseSubscriptionCancelResponse
        )
    }

    /**
     * Gets unacknowledged subscriptions for the logged in user.
     */
    override fun getUnacknowledgedSubscriptions(
        userId: Int,
        subscriptionProductPlatformStr: String
    ): Single<UnacknowledgedSubscriptionsResponse> {
        // Locale.ROOT keeps the uppercase conversion independent of the device locale, so "ios"
        // becomes "IOS" even where a locale-specific rule would change the letter i.
        return gqlService.singleForQuery(
            query = UnacknowledgedSubscriptionsQuery(
                Optional.Present(userId.toString()),
                subscriptionProductPlatformStr.uppercase(Locale.ROOT)
            ),
            transformer = unacknowledgedSubscriptionsParser::parseUnacknowledgedSubscriptionResponse
        )
    }

    /**
     * Performs the call to acknowledge a subscription.
     */
    override fun acknowledgeSubscription(subscriptionId: String): Single<Unit> {
        // The empty lambda ignores the response data, so the Single only signals that the mutation
        // completed, emitting Unit.
        return gqlService.singleForMutation(
            mutation = AcknowledgeSubscriptionMutation(
                input = AcknowledgeSubscriptionStateInput(subscriptionId)
            ),
            transformer = { }
        )
    }
}
