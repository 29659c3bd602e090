package tv.twitch.android.shared.subscriptions.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.PaymentTransactionType
import tv.twitch.android.util.Optional

interface IPaymentTransactionCountApi {

    /**
     * Counts only transactions of the given type made after startTimeMillis; the result is
     * wrapped in Optional, so an absent count stays distinct from zero.
     */
    fun getCurrentUserPaymentTransactionCount(
        startTimeMillis: Long,
        transactionType: PaymentTransactionType
    ): Single<Optional<Int>>
}
