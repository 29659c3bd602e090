package tv.twitch.android.shared.billing.pub.purchase.models

/**
 * Enum containing the state of a purchase order.
 */
enum class PurchaseOrderState {
    /**
     * UNKNOWN and GQL_UNKNOWN_ENUM are separate values, so handle both when a state is not
     * recognised.
     */
    UNKNOWN,
    INITIATED,
    PAYMENT_PENDING,
    FULFILLMENT_INITIATED,
    SUCCESS,
    THREE_D_SECURE_CHALLENGE_REQUIRED,
    FAILED,
    CANCEL_BENEFITS_INITIATED,
    BENEFITS_CANCELLED,
    REFUND_INITIATED,
    REFUND_APPLIED,
    REFUND_FAILED,
    GQL_UNKNOWN_ENUM
}
