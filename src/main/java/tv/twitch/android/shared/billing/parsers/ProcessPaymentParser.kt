/*
 * Turns a process-payment error response into a PurchaseVerificationStatus that carries the
 * caller's product type. Only the already-handled error maps to the terminal AlreadyHandled
 * status. Every other error becomes a non-terminal FatalError that keeps the original error as its
 * reason. The class holds no state, so one instance can serve any number of calls.
 */
package tv.twitch.android.shared.billing.parsers

import javax.inject.Inject
import tv.twitch.android.shared.billing.models.ProductType
import tv.twitch.android.shared.billing.models.PurchaseVerificationErrorReason
import tv.twitch.android.shared.billing.models.PurchaseVerificationStatus
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentError
import tv.twitch.android.shared.billing.pub.purchase.models.ProcessPaymentResponse

class ProcessPaymentParser @Inject constructor() {

    fun parseErrorToPurchaseVerificationStatus(
        type: ProductType?,
        errorResponse: ProcessPaymentResponse.Error
    ): PurchaseVerificationStatus {
        // The when is used as an expression with no else branch, so any new ProcessPaymentError
        // value must get its own branch here before this compiles.
        return when (errorResponse.error) {

            // Duplicate processing is not treated as a failure: it yields a status whose
            // isTerminal is true.
            ProcessPaymentError.AlreadyHandled -> {
                PurchaseVerificationStatus.AlreadyHandled(productType = type)
            }
            // Ineligible through Unknown all build the same FatalError, whose isTerminal is false.
            // Each wraps the error in GqlProcessPaymentError, so callers can still tell which case
            // occurred.
            ProcessPaymentError.Ineligible -> {
                PurchaseVerificationStatus.FatalError(
                    productType = type,
                    errorReason = PurchaseVerificationErrorReason
                        .GqlProcessPaymentError(errorResponse.error)
                )
            }
            ProcessPaymentError.InvalidArgument -> {
                PurchaseVerificationStatus.FatalError(
                    productType = type,
                    errorReason = PurchaseVerificationErrorReason
                        .GqlProcessPaymentError(errorResponse.error)
                )
            }
            ProcessPaymentError.Unauthenticated -> {
                PurchaseVerificationStatus.FatalError(
                    productType = type,
                    errorReason = PurchaseVerificationErrorReason
                        .GqlProcessPaymentError(errorResponse.error)
                )
            }
            ProcessPaymentError.InternalServerError -> {
                PurchaseVerificationStatus.FatalError(
                    productType = type,
                    errorReason = PurchaseVerificationErrorReason
                        .GqlProcessPaymentError(errorResponse.error)
                )
            }
            ProcessPaymentError.Unknown -> {
                PurchaseVerificationStatus.FatalError(
                    productType = type,
                    errorReason = PurchaseVerificationErrorReason
                        .GqlProcessPaymentError(errorResponse.error)
                )
            }
        }
    }
}
