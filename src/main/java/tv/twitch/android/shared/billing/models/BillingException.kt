/*
 * Turns a Play Billing result into an exception whose subtype depends on the response code, so
 * callers can catch billing unavailability or developer errors separately from everything else.
 * The exception message joins the result's logging text with an optional custom note.
 */
package tv.twitch.android.shared.billing.models

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

sealed class BillingException private constructor(
    open val billingResult: BillingResult?,
    private val customMessage: String?
) : Exception(
    billingResult?.getLoggingMessage(customMessage) ?: customMessage.orEmpty()
) {
    companion object {
        /**
         * A null result, or any response code other than the two matched below, becomes
         * GenericBillingException.
         */
        fun fromResult(result: BillingResult?, customMessage: String? = null): BillingException {
            return when (result?.responseCode) {
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE ->
                    UnavailableBillingException(result, customMessage)
                BillingClient.BillingResponseCode.DEVELOPER_ERROR ->
                    DeveloperBillingException(result, customMessage)
                else -> GenericBillingException(result, customMessage)
            }
        }
    }

    // Error code 3
    data class UnavailableBillingException(
        override val billingResult: BillingResult? = null,
        private val customMessage: String? = null
    ) : BillingException(billingResult, customMessage)

    // Error code 5
    data class DeveloperBillingException(
        override val billingResult: BillingResult? = null,
        private val customMessage: String? = null
    ) : BillingException(billingResult, customMessage)

    // All other error codes
    data class GenericBillingException(
        override val billingResult: BillingResult? = null,
        private val customMessage: String? = null
    ) : BillingException(billingResult, customMessage)
}
