package tv.twitch.android.shared.billing.pub.purchase.models

/**
 * Response object from Android Payment Processing.
 */
sealed class ProcessPaymentResponse  {
    /**
     * Either carries an order id or a typed error, never both.
     */
    data class Success(val purchaseOrder: PurchaseOrder): ProcessPaymentResponse()
    data class Error(val error: ProcessPaymentError): ProcessPaymentResponse()
}
