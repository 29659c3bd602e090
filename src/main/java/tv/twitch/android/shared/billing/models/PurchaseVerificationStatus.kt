package tv.twitch.android.shared.billing.models

/**
 * The outcome of verifying a purchase, optionally tagged with the product type it belongs to.
 */
sealed class PurchaseVerificationStatus {
    /**
     * productType is null whenever a status is built without one; Revoked, AlreadyHandled,
     * FatalError and PurchaseNotFound all default it to null, so only Fulfilled and NonFatalError
     * must name it.
     */
    abstract val productType: ProductType?
    val isTerminal: Boolean
        get() = when (this) {
            is Fulfilled -> true
            is Revoked -> true
            is AlreadyHandled -> true
            is NonFatalError -> true
            is FatalError -> false
            is PurchaseNotFound -> false
        }

    // The purchase was verified successfully
    data class Fulfilled(override val productType: ProductType?) : PurchaseVerificationStatus()

    // The purchase was revoked successfully
    data class Revoked(override val productType: ProductType? = null) : PurchaseVerificationStatus()

    // The purchase had already been fulfilled or revoked
    data class AlreadyHandled(override val productType: ProductType? = null) : PurchaseVerificationStatus()

    // Verification failed; not a terminal status
    data class FatalError(
        override val productType: ProductType? = null,
        val errorReason: PurchaseVerificationErrorReason
    ) : PurchaseVerificationStatus()

    // Verification failed; treated as a terminal status
    data class NonFatalError(
        override val productType: ProductType?,
        val errorReason: PurchaseVerificationErrorReason
    ) : PurchaseVerificationStatus()

    // The purchase itself could not be found
    data class PurchaseNotFound(override val productType: ProductType? = null) : PurchaseVerificationStatus()
}
