/*
 * Lists the debug tier-1 sub offers. Each carries the template and purchase SKUs, billing period
 * and prices that the debug billing client formats into SKU JSON.
 */
package tv.twitch.android.shared.billing.debug

/**
 * Sub offer variants used to build debug SKU details, looked up by offer id.
 */
enum class DebugSubOfferType(
    val offerId: String,
    val templateSku: String,
    val purchaseSku: String,
    val interval: String,
    val price: String,
    val priceMicro: String,
) {
    /**
     * The interval is an ISO 8601 period (P1M is one month). priceMicro is the price times
     * 1,000,000, so 5.99 becomes 5990000.
     */
    Default("offer11", "template1.tier1", "group1.tier1", "P1M", "5.99", "5990000"),

    OneMonthLow("offer12", "template2.tier1", "group2.tier1", "P1M", "5.99", "5990000"),
    OneMonthHigh("offer13", "template3.tier1", "group3.tier1", "P1M", "6.99", "6990000"),


    ThreeMonthsLow("offer31", "template1.tier1.3month", "group1.tier1.3month", "P3M", "16.47", "16470000"),
    ThreeMonthsHigh("offer32", "template2.tier1.3month", "group2.tier1.3month", "P3M", "19.47", "19470000"),
    SixMonthsLow("offer61", "template1.tier1.6month", "group1.tier1.6month", "P6M", "31.44", "31440000"),
    SixMonthsHigh("offer62", "template2.tier1.6month", "group2.tier1.6month", "P6M", "37.44", "37440000");

    companion object {
        /**
         * Built once from every constant. An unknown offer id gives null, and a repeated id would
         * keep the last constant.
         */
        private val map = values().associateBy(DebugSubOfferType::offerId)
        operator fun get(offerId: String) = map[offerId]
    }
}
