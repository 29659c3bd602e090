package tv.twitch.android.shared.billing.pub.purchase.models

/**
 * Result status of revoking a purchase.
 */
enum class RevokePurchaseStatus {
    /**
     * Only REVOKED is an outright success; the others explain why nothing changed.
     */
    REVOKED,
    ORDER_NOT_FOUND,
    ALREADY_FULFILLED,
    ALREADY_REVOKED,
    UNKNOWN_ERROR
}
