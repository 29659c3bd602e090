package tv.twitch.android.shared.billing.pub.purchase.models

/*
    Process Payment Receipt data.

    purchaseJson: JSON string of the purchase.
    signature: signature on the purchase data.
    currencyCode: currency code of the price.
    priceAmountMicros: price amount in micro-units.
 */
data class ProcessPaymentReceipt(
    val purchaseJson: String,
    val signature: String,
    val currencyCode: String,
    val priceAmountMicros: Long
)
