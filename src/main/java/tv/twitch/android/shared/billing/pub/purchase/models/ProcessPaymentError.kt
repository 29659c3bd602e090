/*
 * Failure kinds that ProcessPaymentResponse.Error carries when an Android payment fails.
 */
package tv.twitch.android.shared.billing.pub.purchase.models

enum class ProcessPaymentError {
    Ineligible,
    InvalidArgument,
    InternalServerError,
    Unauthenticated,
    AlreadyHandled,
    Unknown
}
