/*
 * Asks the GraphQL service how many payment transactions the signed-in user has made since a given
 * time, filtered by product type. The single public method builds a PaymentTransactionCountQuery
 * from the start time, the mapped filter and the current account's user ID. It then reduces the
 * response to an Optional total count.
 */
package tv.twitch.android.shared.subscriptions.network

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.api.IPaymentTransactionCountApi
import tv.twitch.android.shared.subscriptions.pub.models.PaymentTransactionType
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional
import tv.twitch.gql.PaymentTransactionCountQuery
import tv.twitch.gql.type.PaymentTransactionConnectionCriteriaInput
import tv.twitch.gql.type.PaymentTransactionTypeFilter

class PaymentTransactionCountApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val coreDateUtil: CoreDateUtil,
    private val twitchAccountManager: TwitchAccountManager
) : IPaymentTransactionCountApi {

    /**
     * Maps each app type onto the GraphQL filter of the same meaning. The when has no else branch,
     * so a new PaymentTransactionType must be added here before this compiles.
     */
    private fun PaymentTransactionType.toGql(): PaymentTransactionTypeFilter {
        return when (this) {
            PaymentTransactionType.ALL -> PaymentTransactionTypeFilter.ALL
            PaymentTransactionType.SUBSCRIPTIONS -> PaymentTransactionTypeFilter.SUBSCRIPTIONS
            PaymentTransactionType.SUB_TOKEN -> PaymentTransactionTypeFilter.SUB_TOKEN
        }
    }

    /**
     * periodStartSec is turned into an ISO 8601 string for purchasedAfter. Both optional criteria
     * are always sent as Present, and the user ID is sent as a string.
     */
    override fun getCurrentUserPaymentTransactionCount(
        periodStartSec: Long,
        productType: PaymentTransactionType
    ): Single<Optional<Int>> {
        val query = PaymentTransactionCountQuery(
            criteria = PaymentTransactionConnectionCriteriaInput(
                purchasedAfter = com.apollographql.apollo3.api.Optional.Present(coreDateUtil.convertTimeToISO8601FormattedString(periodStartSec)),
                type = com.apollographql.apollo3.api.Optional.Present(productType.toGql()),
                userID = twitchAccountManager.getUserId().toString()
            )
        )

        // A null currentUser, connection or totalCount ends the safe-call chain as null, which is
        // then wrapped by toOptional rather than thrown.
        return gqlService.singleForQuery(query, { data ->
            data.currentUser?.paymentTransactions?.totalCount.toOptional()
        })
    }
}
