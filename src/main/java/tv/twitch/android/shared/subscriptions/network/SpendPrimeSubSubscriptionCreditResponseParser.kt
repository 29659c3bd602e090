/*
 * Converts the response of the spend-Prime-subscription-credit mutation into a
 * SpendPrimeSubscriptionCreditResponse. The public method reads the error code, plus the ID and
 * display name of the benefited product's owner. The private helper maps the GraphQL error enum
 * onto the app's own enum.
 */
package tv.twitch.android.shared.subscriptions.network

import javax.inject.Inject

import tv.twitch.android.shared.subscriptions.pub.models.SpendPrimeSubscriptionCreditResponse
import tv.twitch.gql.SpendPrimeSubscriptionCreditMutation
import tv.twitch.gql.type.SpendSubscriptionCreditErrorCode

class SpendPrimeSubSubscriptionCreditResponseParser @Inject constructor() {
    private fun parseSpendSubscriptionCreditErrorCode(
        errorCode: SpendSubscriptionCreditErrorCode?
    ): SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode? {
        // A null code maps to null, meaning no error was reported. UNKNOWN__ covers enum values
        // that the client schema does not know.
        return when (errorCode) {
            SpendSubscriptionCreditErrorCode.TOO_MANY_RECENT_SPENDS -> SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode.TOO_MANY_RECENT_SPENDS
            SpendSubscriptionCreditErrorCode.UNABLE_TO_SPEND -> SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode.UNABLE_TO_SPEND
            SpendSubscriptionCreditErrorCode.UNKNOWN__ -> SpendPrimeSubscriptionCreditResponse.SpendSubscriptionCreditErrorCode.UNKNOWN
            null -> null
        }
    }

    fun parseSpendPrimeSubSubscriptionCreditResponse(
        data: SpendPrimeSubscriptionCreditMutation.Data
    ): SpendPrimeSubscriptionCreditResponse {
        // Every read uses safe calls, so a missing result, error, benefit, product or owner yields
        // null in that slot.
        return SpendPrimeSubscriptionCreditResponse(
            parseSpendSubscriptionCreditErrorCode(data.spendSubscriptionCredit?.error?.code),
            data.spendSubscriptionCredit?.subscriptionBenefit?.product?.owner?.id,
            data.spendSubscriptionCredit?.subscriptionBenefit?.product?.owner?.displayName
        )
    }
}
