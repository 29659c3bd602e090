/*
 * Failure kinds that PurchaseOfferResponse.Error carries, including verification-required and
 * invalid-payment-method cases.
 */
package tv.twitch.android.shared.billing.pub.purchase.models

enum class PurchaseOfferError {
    EmailOrPhoneVerificationRequired,
    Ineligible,
    InternalServerError,
    InvalidPaymentMethod,
    Unauthenticated,
    Unknown,
}
