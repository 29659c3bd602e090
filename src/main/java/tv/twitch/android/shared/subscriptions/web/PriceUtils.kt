/*
 * Converts cents to a currency string, so 499.0 cents becomes 4.99 before formatting.
 */
package tv.twitch.android.shared.subscriptions.web

import tv.twitch.android.app.core.Utility

object PriceUtils {
    fun priceToHumanString(priceInCents: Double): String {
        val dollars = priceInCents / 100.0
        return Utility.doubleToFormattedCurrency(dollars)
    }
}
